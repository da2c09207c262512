package com.cynelin.office;

import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.junit.runner.notification.RunListener;

/** Prints Surefire's closing line from the test JVM, so that it shows under mvn -q too. */
public class TestSummaryListener extends RunListener {
    @Override
    public void testRunFinished(Result result) {
        int errors = 0;
        for (Failure f : result.getFailures()) {
            if (!(f.getException() instanceof AssertionError)) errors++;
        }
        System.out.println("Tests run: " + result.getRunCount() + ", Failures: " + (result.getFailureCount() - errors)
                + ", Errors: " + errors + ", Skipped: " + (result.getIgnoreCount() + result.getAssumptionFailureCount()));
    }
}
