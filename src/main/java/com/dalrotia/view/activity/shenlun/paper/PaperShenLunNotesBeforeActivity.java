/*
 * Reuses the mock notes-before screen unchanged under a paper activity class.
 */
package com.dalrotia.view.activity.shenlun.paper;

import com.dalrotia.view.activity.shenlun.mock.MockShenLunNotesBeforeActivity;

public class PaperShenLunNotesBeforeActivity extends MockShenLunNotesBeforeActivity {
}
