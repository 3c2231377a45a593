/*
 * Reuses the mock crop-image input screen unchanged for the paper flow.
 */
package com.dalrotia.view.activity.shenlun.paper;

import com.dalrotia.view.activity.shenlun.mock.MockShenLunInputCropImageActivity;

public class PaperShenLunInputCropImageActivity extends MockShenLunInputCropImageActivity {
}
