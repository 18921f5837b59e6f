/*
 * Starts coroutines by intercepting a continuation and resuming it with Unit through the
 * cancellable dispatch path. There are three entry points: an existing continuation, a
 * one-argument block, or a block with a receiver. If anything in that chain throws,
 * resumeWithException first resumes the completion continuation with a failed Result, then
 * rethrows the throwable to the caller.
 */
package app.coroutines;

import app.kotlin.UnitObject;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.internal.DispatchedContinuationKt;

public abstract class CoroutineStarts {
   /**
    * Resumes the given continuation rather than creating one, so continuation must already be the
    * coroutine's body; completion only receives a failure if interception or dispatch throws.
    */
   public static final void startCoroutine(Continuation continuation, Continuation completion) {
      try {
         Continuation intercepted = IntrinsicsKt.intercepted(continuation);
         Result.Companion companion = Result.Companion;
         // Unit is passed directly as the success value, because a successful Result holds its
         // value unboxed; the null argument means no cancellation handler is attached.
         DispatchedContinuationKt.resumeCancellableWith(intercepted, UnitObject.INSTANCE, null);
      } catch (Throwable e) {
         resumeWithException(completion, e);
      }

   }

   /**
    * The completion sees the failure before the caller does: the throw after resumeWith sends e
    * through the catch and out via sneakyThrow. If resumeWith itself throws, that throwable is the
    * one propagated instead of e.
    */
   private static final void resumeWithException(Continuation continuation, Throwable e) {
      try {
         Result.Companion companion = Result.Companion;
         Object result = ResultKt.createFailure(e);
         continuation.resumeWith(result);
         throw e;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Creates the coroutine from block with completion as its final continuation, then intercepts
    * it so the first resume goes through the context's dispatcher rather than running on the raw
    * continuation.
    */
   public static final void startCoroutineFromBlock(Function1 block, Continuation completion) {
      try {
         Continuation created = IntrinsicsKt.createCoroutineUnintercepted(block, completion);
         Continuation intercepted = IntrinsicsKt.intercepted(created);
         Result.Companion companion = Result.Companion;
         UnitObject unit = UnitObject.INSTANCE;
         DispatchedContinuationKt.resumeCancellableWith(intercepted, unit, null);
      } catch (Throwable e) {
         resumeWithException(completion, e);
      }

   }

   /**
    * handler is forwarded to resumeCancellableWith and may be null, as the mask overload shows.
    */
   public static final void startCoroutineWithReceiver(Function2 block, Object receiver, Continuation completion, Function1 handler) {
      try {
         Continuation created = IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion);
         Continuation intercepted = IntrinsicsKt.intercepted(created);
         Result.Companion companion = Result.Companion;
         UnitObject unit = UnitObject.INSTANCE;
         DispatchedContinuationKt.resumeCancellableWith(intercepted, unit, handler);
      } catch (Throwable e) {
         resumeWithException(completion, e);
      }

   }

   // Default-argument form: bit 2 of the mask drops the handler.
   public static void startCoroutineWithReceiver(Function2 block, Object receiver, Continuation completion, Function1 handler, int mask, Object unused) {
      // For example, mask 4 or 5 passes null, while mask 0 or 3 keeps the caller's handler.
      if ((mask & 4) != 0) {
         handler = (Function1)null;
      }

      startCoroutineWithReceiver(block, receiver, completion, handler);
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
