/*
 * Returns one of the listed verb phrases, chosen uniformly at random, for use in result messages.
 */
package com.telbezo.nfninja.activity.ui;

import java.util.Random;

/** Picks a random combat verb for the game-result messages. */
public final class VerbPicker {

    private static final String[] VERBS = {
        "annihilated", "assailed", "beat", "demolished", "decimated",
        "defeated", "destroyed", "devastated", "flogged", "laid a beat down on",
        "laid the smack down on", "laid waste to", "obliterated", "outsmarted",
        "outwitted", "outmanoeuvred", "overwhelmed", "shattered", "schooled",
        "smashed", "thrashed", "trampled all over", "triumphed over", "vanquished",
        "walked all over", "wasted", "whipped"
    };

    public static String pick() {
        // With 27 entries, nextInt(27) yields 0 to 26, one index per verb, so every verb can be
        // picked. A new Random is created on each call.
        return VERBS[new Random().nextInt(VERBS.length)];
    }
}
