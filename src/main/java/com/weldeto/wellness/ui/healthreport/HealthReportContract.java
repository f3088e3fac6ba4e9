/*
 * Declares empty view and presenter interfaces for the health report screen.
 */
package com.weldeto.wellness.ui.healthreport;

public interface HealthReportContract {

	interface IHealthReportPresenter {
	}

	interface IHealthReportView {
	}
}
