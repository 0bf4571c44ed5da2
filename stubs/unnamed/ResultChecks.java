// Stand-in for kotlin-stdlib's Result check under its compiled name; hands on to kotlin's throwOnFailure.
package unnamed;

public final class ResultChecks {
    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
