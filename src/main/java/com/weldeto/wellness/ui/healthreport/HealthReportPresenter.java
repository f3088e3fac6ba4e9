/*
 * Only hands its view to BasePresenter; it makes no requests, because its contract declares no
 * methods.
 */
package com.weldeto.wellness.ui.healthreport;

import com.weldeto.wellness.base.BasePresenter;

public class HealthReportPresenter extends BasePresenter<HealthReportContract.IHealthReportView> implements HealthReportContract.IHealthReportPresenter{

	public HealthReportPresenter(HealthReportContract.IHealthReportView view) {
		super(view);
	}
}
