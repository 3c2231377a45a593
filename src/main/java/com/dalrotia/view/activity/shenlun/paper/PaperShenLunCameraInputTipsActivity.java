/*
 * Reuses the mock camera-input tips screen unchanged for the paper flow.
 */
package com.dalrotia.view.activity.shenlun.paper;

import com.dalrotia.view.activity.shenlun.mock.MockShenLunCameraInputTipsActivity;

public class PaperShenLunCameraInputTipsActivity extends MockShenLunCameraInputTipsActivity {
}
