/*
 * Checks that a property report answer counts as completed only when every one of its five ratings
 * is set to a non-zero value, using a helper that fills the ratings from a varargs list in a fixed
 * order.
 */
package fr.galnetra.galnetra.base.models;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PropertyReportAnswerTest {

    /**
     * Ratings are applied in the order quality, position, environment, state, price-quality. Fewer
     * than five arguments throws ArrayIndexOutOfBoundsException.
     */
    private static PropertyReportAnswer answer(float... ratings) {
        PropertyReportAnswer answer = new PropertyReportAnswer();
        answer.setQuality(ratings[0]);
        answer.setPosition(ratings[1]);
        answer.setEnvironment(ratings[2]);
        answer.setState(ratings[3]);
        answer.setPriceQuality(ratings[4]);
        return answer;
    }

    @Test
    public void fiveRatingsMakeACompleteReport() {
        // A fractional rating such as 0.5 is still non-zero, so it counts as given.
        assertTrue(answer(4, 0.5f, 3, 5, 1).isCompleted());
    }

    @Test
    public void anyZeroOrMissingRatingLeavesItIncomplete() {
        // An answer with no rating set at all is also incomplete.
        assertFalse(new PropertyReportAnswer().isCompleted());
        assertFalse(answer(0, 5, 5, 5, 5).isCompleted());
        assertFalse(answer(5, 0, 5, 5, 5).isCompleted());
        assertFalse(answer(5, 5, 0, 5, 5).isCompleted());
        assertFalse(answer(5, 5, 5, 0, 5).isCompleted());
        assertFalse(answer(5, 5, 5, 5, 0).isCompleted());
    }
}
