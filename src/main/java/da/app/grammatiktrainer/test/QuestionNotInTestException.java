/*
 * Checked exception thrown when a question index lies outside a test's list.
 */
package da.app.grammatiktrainer.test;

public class QuestionNotInTestException extends Exception {
}
