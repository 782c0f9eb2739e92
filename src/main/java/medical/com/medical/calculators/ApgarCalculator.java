/*
 * Adds five component scores into one total, e.g. 2, 2, 1, 2, 2 gives 9.
 */
package medical.com.medical.calculators;

public final class ApgarCalculator {

    public static int calculateScore(int firstScore, int secondScore, int thirdScore, int fourthScore, int fifthScore) {
        return firstScore + secondScore + thirdScore + fourthScore + fifthScore;
    }

}
