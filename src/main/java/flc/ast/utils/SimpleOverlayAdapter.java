/*
 * Concrete subclass that adds nothing, so it behaves exactly like the base adapter.
 */
package flc.ast.utils;

public class SimpleOverlayAdapter extends BaseOverlayPageAdapter {


}
