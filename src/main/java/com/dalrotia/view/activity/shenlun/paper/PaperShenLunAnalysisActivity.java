/*
 * Reuses the mock Shenlun analysis screen unchanged under a paper activity name.
 */
package com.dalrotia.view.activity.shenlun.paper;

import com.dalrotia.view.activity.shenlun.mock.MockShenLunAnalysisActivity;

public class PaperShenLunAnalysisActivity extends MockShenLunAnalysisActivity {
}
