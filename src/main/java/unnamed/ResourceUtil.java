/*
 * Looks up a string resource by id through the Cocos2d-x activity's context.
 */
package unnamed;

import org.cocos2dx.lib.Cocos2dxActivity;

public class ResourceUtil {
    public static String getString(int id) {
        return Cocos2dxActivity.getContext().getResources().getString(id);
    }
}
