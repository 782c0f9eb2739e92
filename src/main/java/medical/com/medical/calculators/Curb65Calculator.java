package medical.com.medical.calculators;

public class Curb65Calculator {


    public static String describeRisk(String[] risks, Integer[] input_row) {
        int total = 0;
        String render_val = "";

        for (int i = 0; i <= input_row.length - 1; i ++) {
            total += input_row[i];
        }

        switch (total) {
            case 0:
                render_val = String.format("Curb-65 = %d (%s)", total, risks[0]);
                break;
            case 1:
                render_val = String.format("Curb-65 = %d (%s)", total, risks[0]);
                break;
            case 2:
                render_val = String.format("Curb-65 = %d (%s)", total, risks[1]);
                break;
            case 3:
                render_val = String.format("Curb-65 = %d (%s)", total, risks[2]);
                break;
            default:
                render_val = String.format("Curb-65 = %d (%s)", total, risks[2]);
                break;
        }

        return render_val;
    }
}
