/*
 * Single-method callback that is handed the ClickEvent of the clicked custom view.
 */
package cn.jiguang.verifysdk.ui;

/**
 * Told when a custom view of the page is clicked.
 */
public interface ClickListener {
    void onClick(ClickEvent event);
}
