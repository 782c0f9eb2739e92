/*
 * Sums an array of scores and formats the total together with a risk label picked from a parallel
 * label array.
 */
package medical.com.medical.calculators;

public class Curb65Calculator {


    public static String describeRisk(String[] risks, Integer[] scores) {
        int total = 0;
        String result = "";

        for (int i = 0; i <= scores.length - 1; i ++) {
            total += scores[i];
        }

        // Totals 0 and 1 share risks[0], 2 uses risks[1], and 3 or more uses risks[2], so risks
        // needs three entries; e.g. scores {1, 1, 0, 1, 0} total 3 and select risks[2].
        switch (total) {
            case 0:
                result = String.format("Curb-65 = %d (%s)", total, risks[0]);
                break;
            case 1:
                result = String.format("Curb-65 = %d (%s)", total, risks[0]);
                break;
            case 2:
                result = String.format("Curb-65 = %d (%s)", total, risks[1]);
                break;
            case 3:
                result = String.format("Curb-65 = %d (%s)", total, risks[2]);
                break;
            default:
                result = String.format("Curb-65 = %d (%s)", total, risks[2]);
                break;
        }

        return result;
    }
}
