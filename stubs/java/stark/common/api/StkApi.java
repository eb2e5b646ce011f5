// Stand-in for the stark SDK's StkApi: the paging parameters of a resource-server request.
package stark.common.api;

import java.util.LinkedHashMap;
import java.util.Map;

public class StkApi {
    public static Map<String, Object> createParamMap(int page, int pageSize) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("page", page);
        params.put("pageSize", pageSize);
        return params;
    }
}
