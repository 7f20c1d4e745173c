/* Stand-in for the browser's Java plug-in and the page: does the host's part.
 * Creates Applet_2 and calls the public method named by the first argument with the others
 * (an int where the method takes an int), printing what it returns.
 * A name such as lib.getCertInfo reaches the method through the applet's public field, as a page's script does. */
import java.lang.reflect.Method;

public class AppletPage {
	public static void main(String[] args) throws Exception {
		// The Java plug-in runs init and start first; this stub calls neither.
		Object target = new Applet.Applet_2();
		String[] path = args[0].split("\\.");
		for (int i = 0; i < path.length - 1; i++) {
			target = target.getClass().getField(path[i]).get(target);
		}
		for (Method m : target.getClass().getMethods()) {
			if (m.getName().equals(path[path.length - 1]) && m.getParameterCount() == args.length - 1) {
				Object[] values = new Object[args.length - 1];
				for (int i = 0; i < values.length; i++) {
					values[i] = m.getParameterTypes()[i] == int.class ? (Object) Integer.valueOf(args[i + 1]) : args[i + 1];
				}
				System.out.println(m.invoke(target, values));
				return;
			}
		}
		throw new NoSuchMethodException(args[0]);
	}
}
