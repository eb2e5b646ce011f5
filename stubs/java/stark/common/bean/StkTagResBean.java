// Stand-in for the stark SDK's StkTagResBean: a tag (hashid and name) from the resource server.
package stark.common.bean;

import stark.common.basic.bean.BaseBean;

public class StkTagResBean extends BaseBean {
    private String hashid;
    private String name;

    public String getHashid() { return hashid; }
    public String getName() { return name; }
}
