package flc.ast;

import stark.common.basic.base.BaseNoModelActivity;

/**
 * The app's base activity: every screen binds its layout through the SDK's no-model activity.
 *
 * @param <V> the view binding class of the screen's layout
 */
public abstract class BaseAc<V> extends BaseNoModelActivity<V> {
}
