/*
 * Holds an int flag, a mock name and a mock sub id, plus the JoinStatus codes 1, 2, 3 and -100.
 * OTHER_MOCK_SUB_ID is the string "-101", a static field shared by every instance rather than a
 * per-object value.
 */
package com.dalrotia.beans.mockExam;

public class MainSinUpFlag {

    private int flag;
    private String mockName;
    private String mock_sub_id;
    public static String OTHER_MOCK_SUB_ID="-101";

    public String getMock_sub_id() {
        return mock_sub_id;
    }

    public void setMock_sub_id(String mock_sub_id) {
        this.mock_sub_id = mock_sub_id;
    }

    public String getMockName() {
        return mockName;
    }

    public void setMockName(String mockName) {
        this.mockName = mockName;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    /**
     * Each constant carries an int code that getValue returns; OTHER uses -100, set apart from the
     * positive codes 1 to 3.
     */
    public static enum JoinStatus {
        ALREADY_DO_EXERCISE(1), ALREADY_JOIN(2), START_JOIN(3), OTHER(-100);
        private int value;

        private JoinStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Changes the code on the enum constant itself, which is a single shared object, so every
         * later getValue on that constant sees the new number.
         */
        public void setValue(int value) {
            this.value = value;
        }
    }
}
