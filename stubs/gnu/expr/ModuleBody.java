// Stand-in for Kawa 1.11's gnu.expr.ModuleBody: a compiled module, whose procedures are ModuleMethods.
package gnu.expr;

import gnu.lists.Consumer;
import gnu.mapping.CallContext;

public abstract class ModuleBody {
  /**
   * A matchK gives 0 to accept a call with K arguments and anything else to refuse it; these defaults
   * accept a count that fits the method.
   */
  public int match0(ModuleMethod proc, CallContext ctx) {
    return fits(proc, 0);
  }

  public int match1(ModuleMethod proc, Object arg1, CallContext ctx) {
    return fits(proc, 1);
  }

  public int match2(ModuleMethod proc, Object arg1, Object arg2, CallContext ctx) {
    return fits(proc, 2);
  }

  public int match4(ModuleMethod proc, Object arg1, Object arg2, Object arg3, Object arg4, CallContext ctx) {
    return fits(proc, 4);
  }

  /**
   * numArgs packs max << 12 | min; a negative one takes any count. A refused count gives -1.
   */
  static int fits(ModuleMethod proc, int count) {
    return proc.numArgs < 0 || count >= (proc.numArgs & 0xFFF) && count <= proc.numArgs >> 12 ? 0 : -1;
  }

  public Object apply0(ModuleMethod proc) throws Throwable {
    return applyN(proc, new Object[0]);
  }

  public Object apply1(ModuleMethod proc, Object arg1) throws Throwable {
    return applyN(proc, new Object[] {arg1});
  }

  public Object apply2(ModuleMethod proc, Object arg1, Object arg2) throws Throwable {
    return applyN(proc, new Object[] {arg1, arg2});
  }

  public Object apply4(ModuleMethod proc, Object arg1, Object arg2, Object arg3, Object arg4) throws Throwable {
    return applyN(proc, new Object[] {arg1, arg2, arg3, arg4});
  }

  /**
   * Reached when the module has no case for this method and count.
   */
  public Object applyN(ModuleMethod proc, Object[] args) throws Throwable {
    throw new IllegalArgumentException("wrong number of arguments (" + args.length + ") to " + proc);
  }

  /**
   * Restores the consumer that the body replaced, then rethrows what the body threw.
   */
  public static void runCleanup(CallContext ctx, Throwable thrown, Consumer saved) {
    ctx.consumer = saved;
    if (thrown != null) {
      throw ModuleBody.<RuntimeException>rethrow(thrown);
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
