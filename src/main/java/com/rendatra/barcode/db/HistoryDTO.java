/*
 * Holds one history entry: the four stored text values of a table row (content, date-time stamp,
 * barcode format name and image reference) plus an isSelected flag that lives only in memory. The
 * history screen uses that flag to mark entries for deletion and to pick each row's colour.
 */
package com.rendatra.barcode.db;

public class HistoryDTO {
    private String content;
    private String dateTime;
    private boolean isSelected;
    /**
     * Format name as stored; HistoryActivity compares it with BarcodeFormat names to choose the
     * barcode screen.
     */
    private String barcodeFM;
    private String linkImage;

    public HistoryDTO() {
    }

    public HistoryDTO(String content, String dateTime, boolean isSelected, String barcodeFM, String linkImage) {
        this.content = content;
        this.dateTime = dateTime;
        this.isSelected = isSelected;
        this.barcodeFM = barcodeFM;
        this.linkImage = linkImage;
    }

    public String getLinkImage() {
        return linkImage;
    }

    public void setLinkImage(String linkImage) {
        this.linkImage = linkImage;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getBarcodeFM() {
        return barcodeFM;
    }

    public void setBarcodeFM(String barcodeFM) {
        this.barcodeFM = barcodeFM;
    }

    public String getContent() {
        return content;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }
}
