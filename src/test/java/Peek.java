/*
 * Reads a field by name through the class chain, from the object's own class upward, and throws if
 * no class declares it.
 */
import java.lang.reflect.Field;

/** 读取应用不公开的字段（精灵的图片、场景的按钮与倍数），只为观察，不改状态 */
final class Peek {
	static Object field(Object o, String name) throws Exception {
		for (Class c = o.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(o);
			} catch (NoSuchFieldException e) {
				// 到父类里找
			}
		}
		throw new NoSuchFieldException(name);
	}
}
