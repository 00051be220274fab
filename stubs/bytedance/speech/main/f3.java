// Stand-in for the speech SDK effect configuration (a type only here).
package bytedance.speech.main;

public class f3 {
}
