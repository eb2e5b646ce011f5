// Stand-in for the stark SDK's StkResBean: one resource of a tag as the resource server sends it.
package stark.common.bean;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.bean.BaseBean;

public class StkResBean extends BaseBean {
    private int id;
    private String name = "";
    private String desc = "";
    private String url = "";
    private String thumbUrl = "";
    private String actor = "";
    private List<String> tagNameList = new ArrayList<>();
    private boolean selected;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getThumbUrl() { return thumbUrl; }
    public void setThumbUrl(String thumbUrl) { this.thumbUrl = thumbUrl; }
    public String getActor() { return actor; }
    public void setActor(String actor) { this.actor = actor; }
    public List<String> getTagNameList() { return tagNameList; }
    public void setTagNameList(List<String> tagNameList) { this.tagNameList = tagNameList; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
}
