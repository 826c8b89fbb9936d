// Stand-in for an unidentified library class, used only as the type of a never-assigned static field.
package a.a;

public class a_2 {
}
