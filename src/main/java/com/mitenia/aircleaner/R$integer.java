package com.mitenia.aircleaner;

/**
 *  自动生成R文件
 */

public final class R$integer {
    /**
     * These are integer resource ids. abc_max_action_buttons holds the lowest one, 2131492864,
     * which is 0x7F0C0000.
     */
    public static final int abc_config_activityDefaultDur = 2131492865;
    public static final int abc_config_activityShortDur = 2131492866;
    public static final int abc_max_action_buttons = 2131492864;

}
