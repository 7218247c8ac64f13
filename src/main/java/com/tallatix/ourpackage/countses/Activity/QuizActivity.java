/*
 * A true/false quiz played in rounds of five questions drawn at random from the QuizQuestionData
 * bank. onCreate copies the bank, draws a round and shows its first question. Each True or False
 * click scores the current question, advances questionNumber and refreshes the labels through
 * updateUI. After the fifth answer, nextQuestion opens a dialog: a perfect 50 points draws a new
 * round and raises the level, while any lower score replays the same round.
 */
package com.tallatix.ourpackage.countses.Activity;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tallatix.ourpackage.countses.R;
import com.tallatix.ourpackage.countses.Utils.BaseActivity;
import com.tallatix.ourpackage.countses.Utils.QuizQuestion;
import com.tallatix.ourpackage.countses.Utils.QuizQuestionData;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Random;

public class QuizActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvQuestion;
    private TextView tvQuestionNumber;
    private TextView tvScore;
    private TextView tvLevel;

    private Button btnFalse;
    private Button btnTrue;


    /**
     * Starts at 0 because refreshQuestions increments it before the first round, so the first
     * round shows "Level : 1".
     */
    private int level = 0;
    private ArrayList<QuizQuestion> listQuestions = new ArrayList<>();
    /**
     * Holds the answer of the last button pressed; checkAnswer compares it with the answer of the
     * current question.
     */
    private Boolean pickedAnswer = false;
    private QuizQuestionData qbank = new QuizQuestionData();
    private int questionNumber=0;
    private ArrayList<QuizQuestion> refreshedQuestions = new ArrayList<>();
    private int score=0;
    AlertDialog alertDialog;
    AlertDialog.Builder dialogBuilder;
    /**
     * Round size. The progress label, the end-of-round test and the perfect score of 5 * 10 = 50
     * all follow from it.
     */
    private int showQuestions=5;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);

        // Views and click listeners must be bound before updateUI writes to the labels.
        initialView();

        //創建問題列表
        listQuestions=qbank.getQuestions();
        //將創建的問題列表放入完成的顯示陣列
        refreshQuestions();

        //更新問題UI顯示
        updateUI();
        showBanner();

    }

    private void initialView() {

        tvQuestion= findViewById(R.id.tvQuestion);
        tvQuestionNumber=findViewById(R.id.tvQuestionNumber);
        tvScore=findViewById(R.id.tvScore);
        tvLevel=findViewById(R.id.tvLevel);

        btnFalse=findViewById(R.id.btnFalse);
        btnTrue=findViewById(R.id.btnTrue);

        btnTrue.setOnClickListener(this);
        btnFalse.setOnClickListener(this);
    }



    //創建問題列表
    public void refreshQuestions(){
        level++;
        refreshedQuestions=generateRandomQuestions();
    }



    private  void updateUI(){
        // Shows how many questions have been answered, not which one is on screen: "0/5" before
        // any answer and "5/5" once the round is over.
        tvQuestionNumber.setText(questionNumber+"/"+showQuestions);
        tvScore.setText("Score: "+score);
        tvLevel.setText("Level : "+level);
        nextQuestion();
    }

    private void nextQuestion() {
        // While questionNumber is 0 to 4, the next question's text is shown; at 5 the round ends
        // and one of the two dialogs opens.
        if(questionNumber<showQuestions)
        tvQuestion.setText(refreshedQuestions.get(questionNumber).getQuestion());
        else{

            // Only a perfect round wins: five correct answers give 50, while four correct give 40
            // and lead to the negative dialog.
            if(score==(showQuestions*10)){
                showPositiveAlertDialog(R.layout.dialog_postive_layout);

            }
            else{
                showNegativeAlertDialog(R.layout.dialog_negative_layout);
            }

        }


    }

    private void answerPressed(Boolean pickedBtnAnswer) {
        if(pickedBtnAnswer){
            pickedAnswer=true;
        }else if(!pickedBtnAnswer){
            pickedAnswer=false;
        }

        // Scoring has to come before questionNumber++, because checkAnswer reads the question at
        // the current index.
        checkAnswer();
        questionNumber++;
        updateUI();
    }



    //確認是否回答正確
    private void checkAnswer() {
        if(refreshedQuestions.get(questionNumber).getAnswer()==pickedAnswer)
            score+=10;
    }








    /**
     * Resets progress and score but keeps refreshedQuestions and level, so the negative dialog
     * replays the same five questions.
     */
    public void startOver(){
        questionNumber=0;
        score=0;
        updateUI();

    }

    private void showPositiveAlertDialog(int id){
        dialogBuilder = new AlertDialog.Builder(this);
        final View dialogView = getLayoutInflater().inflate(id, null);

        Button dialogBtn=dialogView.findViewById(R.id.btnDialog);
        // The dialog cannot be cancelled, so its own button is the only way back to the quiz.
        dialogBuilder.setCancelable(false);
        dialogBuilder.setView(dialogView);

        alertDialog = dialogBuilder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
        dialogBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new round is drawn first so that the updateUI call inside startOver shows
                // the new first question and the raised level.
                refreshQuestions();
                startOver();
                alertDialog.dismiss();
            }
        });

    }

    private void showNegativeAlertDialog(int id){
        dialogBuilder = new AlertDialog.Builder(this);
        final View dialogView = getLayoutInflater().inflate(id, null);

        Button dialogBtn=dialogView.findViewById(R.id.btnDialog);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setView(dialogView);

        alertDialog = dialogBuilder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
        dialogBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startOver();
                alertDialog.dismiss();
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.btnFalse:
                answerPressed(false);
                break;
            case R.id.btnTrue:
                answerPressed(true);
                break;
        }
    }

    //將創建問題列表成需要的問題格式
    private ArrayList<QuizQuestion> generateRandomQuestions(){

        tvQuestion.setText("");
        Random random = new Random();
        ArrayList<QuizQuestion> questions = new ArrayList<>();

        // The first index drawn is put in usedIndexes before the loop, so it is never asked. Five
        // more distinct indexes are then drawn, which means the bank needs at least six questions
        // for the while loop to finish.
        int index = random.nextInt(listQuestions.size());
        HashSet<Integer> usedIndexes = new HashSet<>();

        usedIndexes.add(index);


        for (int i = 0; i < showQuestions; i++) {
            while (usedIndexes.contains(index)) {
                index = random.nextInt(listQuestions.size());
            }
            usedIndexes.add(index);
            // Each pick is copied into a new QuizQuestion with the same text and answer, rather
            // than reusing the bank's entry.
            questions.add(new QuizQuestion(listQuestions.get(index).getQuestion(),listQuestions.get(index).getAnswer()));

        }
        return questions;
    }









}
