/*
 * Two lists of data-type numbers saying what the SDK may and may not collect. The lists are kept
 * as given, not copied, so later edits by the caller show through the getters.
 */
package cn.jiguang.verifysdk.api;

import java.util.ArrayList;

/**
 * The data types the app allows and forbids the SDK to collect.
 */
public class JVerifyCollectControl {
    private final ArrayList<Integer> enableDatas;
    private final ArrayList<Integer> disableDatas;

    public JVerifyCollectControl(ArrayList<Integer> enableDatas, ArrayList<Integer> disableDatas) {
        this.enableDatas = enableDatas;
        this.disableDatas = disableDatas;
    }

    public ArrayList<Integer> getEnableDatas() {
        return enableDatas;
    }

    public ArrayList<Integer> getDisableDatas() {
        return disableDatas;
    }
}
