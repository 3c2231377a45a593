/*
 * Reuses the mock Shenlun report screen unchanged under a paper activity class.
 */
package com.dalrotia.view.activity.shenlun.paper;

import com.dalrotia.view.activity.shenlun.mock.MockShenLunReportActivity;

public class PaperShenLunReportActivity extends MockShenLunReportActivity {
}
