// Stand-in for the stark SDK's StkResBeanExtraData: a resource plus its typed "extraData" object.
package stark.common.bean;

public class StkResBeanExtraData<T> extends StkResBean {
    private T extraData;

    public T getExtraData() { return extraData; }
    public void setExtraData(T extraData) { this.extraData = extraData; }
}
