/*
 * Holds the string keys for reading and writing Sputils preferences, so every caller shares one
 * spelling of each key.
 */
package com.dalrotia.constants;

/**
 * Sputils 的键
 */
public class SpConstants {

    public static final String SUBJECT_ID = "subject_id";
    public static final String MY_PAPER_SUBJECT_NAME = "my_paper_subject_name";
    public static final String HOME_NEED_SKIP = "home_need_skip";
    public static final String DRAFT_PAPER_FIRST_OPEN = "draft_paper_first_open";
    public static final String OLD_VERSION_NAME = "old_version_name";
    public static final String PRACTICE_PAGE_FIRST_OPEN = "practice_page_first_open";
    public static final String PUSH_TOKEN = "push_token";
    /**
     * Ends with an underscore, unlike the others, because it is a prefix: a suffix is appended to
     * it to form the real key.
     */
    public static final String EVALUATE_CHOOSE_POSITION_SKIP = "evaluate_choose_position_skip_";
    public static final String FIRST_SHARE_PDF = "first_share_pdf";
    public static final String PERMISSION_FIRST = "permission_first";
    public static final String FIRST_IN_NOTES_BEFORE = "first_in_notes_before";
}
