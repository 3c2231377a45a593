/*
 * Reuses the mock Shenlun practice screen unchanged for the paper flow.
 */
package com.dalrotia.view.activity.shenlun.paper;

import com.dalrotia.view.activity.shenlun.mock.MockShenLunPracticeActivity;

public class PaperShenLunPracticeActivity extends MockShenLunPracticeActivity {
}
