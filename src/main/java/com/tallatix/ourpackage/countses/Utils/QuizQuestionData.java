/*
 * Holds a fixed set of 36 quiz items, each built from a statement string and a boolean, and hands
 * them out as one list. The items are instance fields, and the constructor appends them in numeric
 * order, so list index 0 holds q1 and index 35 holds q36. getQuestions returns the stored list
 * itself, so a caller that shuffles or removes entries changes what later calls return.
 */
package com.tallatix.ourpackage.countses.Utils;

import java.util.ArrayList;

public class QuizQuestionData {
    /**
     * Null until the constructor runs; after that it holds all 36 items unless a caller edits the
     * returned list.
     */
    private ArrayList<QuizQuestion> questions;
        /**
         * Field initializers run before the constructor body, so every q field is already built by
         * the time the constructor adds it.
         */
        QuizQuestion q1 = new QuizQuestion("Roblox Studio is the program used by developers to make games on Roblox", true);
        QuizQuestion q2 = new QuizQuestion("You use android Studio to build and script your own game and then publish your game to the Roblox website", false);
        QuizQuestion q3 = new QuizQuestion("To host your game on Roblox’s servers it’s completely free to use and you do not need to pay anything", true);
        QuizQuestion q4 = new QuizQuestion("Roblox was first called Dynoblocks before it launched to the public. However, CEO David Baszucki and then Co-Founder Erik Cassel wanted the game’s name to incorporate robots and blocks, so therefore the name was changed to Roblox.", true);
        QuizQuestion q5 = new QuizQuestion("There are no ways that you can check to see if Roblox admins are online", false);
        QuizQuestion q6 = new QuizQuestion("In 2006. The character animations were different, there was no Robux or Tix, just a currency called Roblox Points", true);
        QuizQuestion q7 = new QuizQuestion("There are lots of groups on Roblox which offer payment to you for working for them", true);
        QuizQuestion q8 = new QuizQuestion("There are lots of servers based around the world used by Roblox. You could be in a server in America, China, Germany, but you just don’t know! Roblox connects to these servers automatically when you click the play button.", true);
        QuizQuestion q9 = new QuizQuestion("Roblox is a place where you can bully others", false);
        QuizQuestion q10 = new QuizQuestion("Builderman made Roblox", false);
        QuizQuestion q11 = new QuizQuestion("Roblox was made in 2016", false);
        QuizQuestion q12 = new QuizQuestion("TIX(Tickets) got removed from Roblox in 2016", true);
        QuizQuestion q13 = new QuizQuestion("Roblox is greedy now", true);
        QuizQuestion q14 = new QuizQuestion("Erik Cassel, One of the moderators died from cancer", true);
        QuizQuestion q15 = new QuizQuestion("Roblox will be down near in the future", false);
        QuizQuestion q16 = new QuizQuestion("Theres no way to get Robux", false);
        QuizQuestion q17 = new QuizQuestion("Roblox guests are completely useless", true);
        QuizQuestion q18 = new QuizQuestion("Mine craft is most alike to roblox", true);
        QuizQuestion q19 = new QuizQuestion("Baldwin looks like a roblox character", false);
        QuizQuestion q20 = new QuizQuestion("Lumber tycoon 2 is the best on roblox", false);
        QuizQuestion q21 = new QuizQuestion("People hate guests on roblox because they are noobs, they don't have an account, they get in the way a lot, and last they annoy you all the time.", true);
        QuizQuestion q22 = new QuizQuestion("In murder mystery when you are the murder you try to kill everyone including the cop, role play, and guard the gun if your a camper", true);
        QuizQuestion q23 = new QuizQuestion("Robux useful for to brag that you have robux and others don't", false);
        QuizQuestion q24 = new QuizQuestion("Is it FUN to be murder in murder mystery 2 because you can just role play and the sheriff doesn't shoot you unless he guesses your the murder and then he shoots you", false);
        QuizQuestion q25 = new QuizQuestion("People are so thoughtful to make games for other people to play on roblox because they are generous and they want roblox to live", true);
        QuizQuestion q26 = new QuizQuestion("The goal for lumber tycoon 2 is to buy everything and have NO money at all", false);
        QuizQuestion q27 = new QuizQuestion("The purpose of creating a V.I.P. server on games is that only you and your friends can play on it ", false);
        QuizQuestion q28 = new QuizQuestion("IS MURDER MYSTERY 2 FUN", true);
        QuizQuestion q29 = new QuizQuestion("Roblox female guest's default hair color is Blue", false);
        QuizQuestion q30 = new QuizQuestion("MeepCity is one Roblox game where you can join your friend's servers in the game", true);
        QuizQuestion q31 = new QuizQuestion("Roblox cash is the currency used to buy special items in Roblox called", false);
        QuizQuestion q32 = new QuizQuestion("In Welcome to Bloxburg Roblox Game must you have the Roblox currency to play", false);
        QuizQuestion q33 = new QuizQuestion("You need money to play Roblox", false);
        QuizQuestion q34 = new QuizQuestion("Roblox Was Made in 2006", true);
        QuizQuestion q35 = new QuizQuestion("David Baszucki is the creator of Roblox", true);
        QuizQuestion q36 = new QuizQuestion("Chill Cap & Blue Steel Shutter Shades are Limited Items", true);


        /**
         * No copy is made, so callers share this instance's list and its order.
         */
        public ArrayList<QuizQuestion> getQuestions() {
        return questions;
    }

    /**
     * Each instance builds its own 36 item objects, so two QuizQuestionData instances never share
     * items.
     */
    public QuizQuestionData() {
            questions = new ArrayList<>();

            // The order of these calls sets the list order: index i holds q(i+1), for example
            // index 11 holds q12.
            questions.add(q1);
            questions.add(q2);
            questions.add(q3);
            questions.add(q4);
            questions.add(q5);
            questions.add(q6);
            questions.add(q7);
            questions.add(q8);
            questions.add(q9);
            questions.add(q10);
            questions.add(q11);
            questions.add(q12);
            questions.add(q13);
            questions.add(q14);
            questions.add(q15);
            questions.add(q16);
            questions.add(q17);
            questions.add(q18);
            questions.add(q19);
            questions.add(q20);
            questions.add(q21);
            questions.add(q22);
            questions.add(q23);
            questions.add(q24);
            questions.add(q25);
            questions.add(q26);
            questions.add(q27);
            questions.add(q28);
            questions.add(q29);
            questions.add(q30);
            questions.add(q31);
            questions.add(q32);
            questions.add(q33);
            questions.add(q34);
            questions.add(q35);
            // The last add. A new item needs both a field above and an add here, or it is built
            // but never reaches the list.
            questions.add(q36);




            // can add more questions here as needed


        }
    }
