/*
 * Runnable that, when the owning ActivityHolder has payment SMS data, parses it into an
 * ActivityResult, passes it to the holder's result listener if one is set, and then reports that
 * data's order, channel, scheme, pay id and amount fields through PayReporter using the
 * application context. Exceptions from any step are caught and printed, so they do not propagate
 * to whoever runs the task.
 */
package com.ixlefen;

public class PaymentReportTask implements Runnable {
	public final ActivityHolder owner;

	public PaymentReportTask(ActivityHolder owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		try {
			if (ActivityHolder.getPaySms(owner) != null) {
				ActivityResult result = PayResultParser.parse(ActivityHolder.getPaySms(owner));
				if (ActivityHolder.getResultListener(owner) != null) {
					ActivityHolder.getResultListener(owner).onResult(result);
				}

				// Reporting runs whether or not a listener was set; getPaySms is called again for
				// each field passed.
				PayReporter.report(ActivityHolder.getActivity(owner).getApplicationContext(),
                        ActivityHolder.getPaySms(owner).mOrderidAPP,
                        ActivityHolder.getPaySms(owner).mOrderidHR,
                        ActivityHolder.getPaySms(owner).mChType,
                        ActivityHolder.getPaySms(owner).mChID, ActivityHolder.getPaySms(owner)
                                .mScheme,
                        ActivityHolder.getPaySms(owner).mPayId,
                        ActivityHolder.getPaySms(owner).mAmount,
                        "1", "",
                        11);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
