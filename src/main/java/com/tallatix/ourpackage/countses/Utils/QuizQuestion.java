package com.tallatix.ourpackage.countses.Utils;

/**
 * One true/false question of the quiz: the statement and whether it is true.
 */
public class QuizQuestion {
    private String question;
    private boolean answer;

    public QuizQuestion(String question, boolean answer) {
        this.question = question;
        this.answer = answer;
    }

    public String getQuestion() {
        return question;
    }

    /**
     * True when the statement holds; the tests tap btnTrue or btnFalse from it.
     */
    public boolean getAnswer() {
        return answer;
    }
}
