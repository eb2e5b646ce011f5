// Stand-in for the stark SDK's BaseBean: the serializable root of the SDK's data beans.
package stark.common.basic.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {
}
