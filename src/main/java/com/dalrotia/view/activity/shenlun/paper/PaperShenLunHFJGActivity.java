/*
 * Reuses the mock HFJG screen unchanged under a paper activity class.
 */
package com.dalrotia.view.activity.shenlun.paper;

import com.dalrotia.view.activity.shenlun.mock.MockShenLunHFJGActivity;

public class PaperShenLunHFJGActivity extends MockShenLunHFJGActivity {
}
