package flc.ast.bean;

/**
 * One saved paint record: the path of its image and whether it is selected.
 */
public class MyRecordBean {

    private String imgRecord;
    /**
     * Set only by the constructor; nothing here reads it.
     */
    private boolean selected;

    public MyRecordBean(String imgRecord, boolean selected) {
        this.imgRecord = imgRecord;
        this.selected = selected;
    }

    public String getImgRecord() {
        return imgRecord;
    }
}
