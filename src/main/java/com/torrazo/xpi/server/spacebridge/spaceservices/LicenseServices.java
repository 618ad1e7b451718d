package com.torrazo.xpi.server.spacebridge.spaceservices;

import com.mileren.client.CountModifiers;
import com.mileren.client.WriteModifiers;
import com.torrazo.ibolt.commons.logging.LogLevel;
import com.torrazo.ibolt.commons.logging.LogModules;
import com.torrazo.ibolt.commons.logging.Logger;
import com.torrazo.xpi.server.common.ApplicationException;
import com.torrazo.xpi.server.data.license.LicenseDetail;
import com.torrazo.xpi.server.data.license.LicenseFeature;
import com.torrazo.xpi.server.data.project.ProjectData;
import com.torrazo.xpi.server.data.server.ServerData;
import com.torrazo.xpi.server.data.server.WorkerData;
import com.torrazo.xpi.server.data.server.WorkerData.LicenseStatus;
import com.torrazo.xpi.server.data.server.WorkerData.LicenseType;
import com.torrazo.xpi.server.messages.serverCommands.CmdSrvRecalculateLicenseType;
import com.torrazo.xpi.server.messages.serverCommands.ServerCommand;

import java.util.ArrayList;

import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.annotation.Transactional;

/***
 * 
 * All Methods throwing exceptions should handle exceptions and rollback the
 * transactions
 */
public class LicenseServices {

	/**
	 * Every transaction this class opens uses this timeout.
	 */
	private final int transactionTimeout = 30;

	SpaceServices spaceServices;
	private String projectKey;

	private Space space;

	private static final LogModules module = LogModules.SPACESERVICES_LICENSE;

	/**
	 * This also passes the space to the server services, so spaceServices must be set first. The
	 * no-argument constructor leaves it null.
	 */
	void setSpace(Space space) {
		this.space = space;

		spaceServices.getServerServices().setSpace(space);
	}

	LicenseServices() {
		this("", null);
	}

	LicenseServices(String projectKey, SpaceServices spaceServices) {

		setProjectKey(projectKey);

		this.spaceServices = spaceServices;
	}

	void setProjectKey(String projectKey) {
		this.projectKey = projectKey;
	}

	String getProjectKey() {
		return projectKey;
	}

	/***
	 * Assign a license type for this worker
	 * 
	 * @param pWorker
	 * @return true if succesfull
	 */
	boolean initWorkerLicenseType(final WorkerData pWorker) {

		String methodFormat = "initWorkerLicenseType - ", data = "";

		String projectName = pWorker.getProjectKey();
		Integer serverId = pWorker.getServerId();
		Integer workerId = pWorker.getWorkerId();

		data = String.format(".Project:[%s],serverID:[%d],workerID:[%d]",
				projectName, serverId, workerId);

		methodFormat += "%s" + data;

		// The query matches the entry whose uniqueId equals the worker's project key.
		String template = "uniqueId =" + "\'" + projectName + "\'";
		String tranMsg = "";

		int fixedLicenses = 0;

		Logger.logMessage(LogLevel.LEVEL_TRACE, module,
				String.format(methodFormat, "started"));

		TransactionStatus tran = space.getNewTransaction(transactionTimeout);

		try {
			// reading PROJECT data to check for fixed licenses
			// for this project
			ProjectData projectData = null;
			// Reading the project entry exclusively holds it until commit or rollback, so
			// concurrent assignments for the same project run one after another and cannot both
			// see a free fixed slot.
			projectData = (ProjectData) space.readExclusive(ProjectData.class,
					template);

			if (projectData != null) {
				tranMsg = String.format(methodFormat, "ProjectData found");
				Logger.logMessage(LogLevel.LEVEL_DEBUG, module, tranMsg);
				if (projectData.getReservedLicenseThreads() != null) {
					fixedLicenses = projectData.getReservedLicenseThreads();
					tranMsg = String.format(methodFormat,
							"Fixed Licenses Defined:[" + fixedLicenses + "]");
					Logger.logMessage(LogLevel.LEVEL_DEBUG, module, tranMsg);
				} else {
					tranMsg = String.format(methodFormat,
							"ixed Licenses Defined: NULL!!!");
					Logger.logMessage(LogLevel.LEVEL_ERROR, module, tranMsg);
				}

			} else {
				tranMsg = String.format(methodFormat, "ProjectData NOT found");
				Logger.logMessage(LogLevel.LEVEL_ERROR, module, tranMsg);
			}

			// counting the number of WORKERS with FIXED licenses assigned to
			// this project
			int workersFixed = getWorkersCount(pWorker.getLicenseFeature(),
					LicenseType.FIXED, null, null, projectName);
			tranMsg = String.format(methodFormat, "Workers Fixed Per Project:["
					+ workersFixed + "]");
			Logger.logMessage(LogLevel.LEVEL_INFO, module, tranMsg);

			// if there are MORE fixed licenses defined than there are
			// WORKERS with fixed licenses assigned to this project
			// then this pWorker gets a FIXED license
			pWorker.setLicenseType(fixedLicenses > workersFixed ? LicenseType.FIXED
					: LicenseType.FLOATING);

			pWorker.setLicenseStatus(LicenseStatus.CHECKED_IN);

			LicenseType licenseType = pWorker.getLicenseType();
			LicenseStatus licenseStatus = pWorker.getLicenseStatus();
			tranMsg = String.format(methodFormat, "License updated.Type:["
					+ licenseType + "],Status:["
					+ licenseStatus + "]");
			Logger.logMessage(LogLevel.LEVEL_INFO, module, tranMsg);

			// if we have FIXED license type then we want to CheckOut
			// otherwise just make it a regular floating license

			if (licenseType == LicenseType.FIXED)
				checkOutLicense(pWorker);

			space.write(pWorker);
			tranMsg = String.format(methodFormat, "worker's data updated in space");
			Logger.logMessage(LogLevel.LEVEL_DEBUG, module, tranMsg);
			
			// The commit covers the project lock, the worker write and any counter read that
			// checkOutLicense made under this transaction.
			space.commitTransaction(tran);
			tranMsg = String.format(methodFormat, "transaction commited");
			Logger.logMessage(LogLevel.LEVEL_TRACE, module, tranMsg);

		} catch (Exception e) {
			tranMsg = String.format(methodFormat, "unexpected error");
			Logger.logMessage(LogLevel.LEVEL_ERROR, module, tranMsg, e, 0);

			space.rollbackTransaction(tran);

			tranMsg = String.format(methodFormat, "after ROLLBACK TRANSACTION");
			Logger.logMessage(LogLevel.LEVEL_INFO, module, tranMsg);

			// This write runs after the rollback, outside the transaction, so NOT_ALLOWED
			// persists. checkOutLicense then returns false for this worker without reading the
			// counter.
			pWorker.setLicenseType(LicenseType.NOT_ALLOWED);
			space.write(pWorker);

			tranMsg = String.format(methodFormat, "license type updated to NOT_ALLOWED in space");
			Logger.logMessage(LogLevel.LEVEL_INFO, module, tranMsg);
			
			return false;
		}

		Logger.logMessage(LogLevel.LEVEL_TRACE, module, String.format(methodFormat, "finished"));
		return true;
	}

	public int getWorkersCount(String licenseFeature, LicenseType pLicenseType,
			Integer pServerId, LicenseStatus pStatus, String pProject) {

		String methodFormat = "getWorkersCount - ", data = "", tranMsg = "";

		data = String
				.format(".LicenseStatus:[%s],LicenseFeature:[%s],LicenseType:[%s],Server:[%d],ProjectName:[%s]",
						pStatus, licenseFeature, pLicenseType, pServerId,
						pProject);

		methodFormat += "%s" + data;

		Logger.logMessage(LogLevel.LEVEL_TRACE, module, String.format(methodFormat, "started"));

		WorkerData pattern = new WorkerData();
		// After initNulls only the fields set below are matched, so every null argument matches
		// any value.
		pattern.initNulls();
		pattern.setLicenseFeature(licenseFeature);
		pattern.setLicenseType(pLicenseType);
		pattern.setServerId(pServerId);
		pattern.setLicenseStatus(pStatus);
		pattern.setProjectKey(pProject);

		try {
			// using count with COMMITED isolation
			int numOfWorkers = 0;
			// The count includes only committed workers, so workers written inside a still-open
			// transaction are not counted.
			numOfWorkers = space.getGigaSpace().count(pattern,
					CountModifiers.READ_COMMITTED);

			tranMsg = String.format(methodFormat, numOfWorkers + "");
			Logger.logMessage(LogLevel.LEVEL_DEBUG, module, tranMsg);
			return numOfWorkers;
		} catch (Exception e) {
			tranMsg = String.format(methodFormat, "unexpected error");
			Logger.logMessage(LogLevel.LEVEL_ERROR, module, tranMsg, e, 0);
		}

		// On a failed count this large value makes every "available > used" comparison false, so
		// callers assign FLOATING or refuse the checkout instead of over-granting.
		return 999999999;
	}

	/***
	 * Performs a transaction for checking out a must check out license
	 * 
	 * @param pWorker
	 *            - existing worker who's trying to check out a must check out
	 *            license
	 * @return - true if request seems to be satisfied but the result of check
	 *         out may STILL fail
	 */
	public boolean checkOutLicenseTrans(WorkerData pWorker) {

		String methodFormat = "checkOutLicenseTrans - %s";

		String projectName = pWorker.getProjectKey();
		Integer serverId = pWorker.getServerId();
		Integer workerId = pWorker.getWorkerId();

		methodFormat += String.format(
				". Project:[%s],Server:[%d],Worker:[%d]", projectName, serverId,
				workerId);

		String tranMsg = String.format(methodFormat, "started");
		Logger.logMessage(LogLevel.LEVEL_DEBUG, module, tranMsg);

		boolean result = false;

		TransactionStatus tran = space.getNewTransaction(transactionTimeout);
		try {

			// checkOutLicense catches its own errors and returns false, so the commit below runs
			// whether or not the checkout succeeded.
			result = checkOutLicense(pWorker);

			space.commitTransaction(tran);

			tranMsg = String.format(methodFormat, "transaction commited");
			Logger.logMessage(LogLevel.LEVEL_INFO, module, tranMsg);

		} catch (Exception e) {
			tranMsg = String.format(methodFormat, "unexpected error");
			Logger.logMessage(LogLevel.LEVEL_ERROR, module, tranMsg, e, 0);

			try {
				space.rollbackTransaction(tran);
			} catch (Exception e1) {
				tranMsg = String.format(methodFormat,
						"unexpected error in ROLLBACK");
				Logger.logMessage(LogLevel.LEVEL_ERROR, module, tranMsg, e1, 0);
			}
		}

		return result;
	}

	/***
	 * Performs a transaction for checking out a must check out license
	 * 
	 * @param pWorker
	 *            - existing worker who's trying to check out a must check out
	 *            license
	 * @return true-ok,false - not ok
	 * @throws Exception
	 */
	@Transactional
	public boolean checkOutLicense(WorkerData pWorker) throws Exception {

		String methodFormat = "checkOutLicense - ";

		String projectName = pWorker.getProjectKey();
		Integer serverId = pWorker.getServerId();
		Integer workerId = pWorker.getWorkerId();
		LicenseType licenseType = pWorker.getLicenseType();
		LicenseStatus licStatus = pWorker.getLicenseStatus();

		methodFormat = methodFormat
				+ "%s"
				+ String.format(
						".Worker:[%d],LicenseStatus:[%s],LicenseType:[%s],Project:[%s],Server:[%d]",
						workerId, licStatus, licenseType, projectName, serverId);

		String tranMsg = String.format(methodFormat, "started");
		Logger.logMessage(LogLevel.LEVEL_TRACE, module, tranMsg);

		// worker has Fixed License and its Checked Out - succcess !
		if ((licenseType != null) && (licStatus != null)) {

			if (licenseType == LicenseType.FIXED
					&& licStatus == LicenseStatus.CHECKED_OUT) {
				Logger.logMessage(LogLevel.LEVEL_INFO, module, "success");
				return true;
			}

			if (licenseType == LicenseType.NOT_ALLOWED) {
				Logger.logMessage(LogLevel.LEVEL_INFO, module, "failed");
				return false;
			}
		}

		// here we know this is for existing pWorker thats may be checking out
		// from any status, but he can't have a NOT_A_LLOWED license type
		// see whats the current SHARED license counter

		boolean licenseOK = false;

		try {

			// reading current license counter
			int licenseCounter = getLicenseCount(pWorker);

			// if the counter is above the number of WORKERS that already have
			// must checkout licenses
			int currentWorkers = getWorkersCount(pWorker.getLicenseFeature(),
					null, null, LicenseStatus.CHECKED_OUT, null);

			// if counter > current number of Workers with must checkout licenses
			if (licenseCounter > currentWorkers) {
				pWorker.setLicenseStatus(LicenseStatus.CHECKED_OUT);
				licenseOK = true;

			} else {

				// no valid license found make sure the license status is NOT
				// override any NOT_ALLOWED license type !!!!
				pWorker.setLicenseStatus(LicenseStatus.CHECKED_IN);
			}

			// write updated data to space
			space.write(pWorker);

			tranMsg = String.format(methodFormat,
					(licenseOK ? "Successfull" : "Failed")
							+ ".WorkerData updated in space.New License Status:["
							+ pWorker.getLicenseStatus() + "]");
			Logger.logMessage(LogLevel.LEVEL_DEBUG, module, tranMsg);

		} catch (Exception e) {
			tranMsg = String.format(methodFormat, "Unexpected error,check out failed");
			Logger.logMessage(LogLevel.LEVEL_ERROR, module, tranMsg, e, 0);
			return false;
		}

		return licenseOK;

	}

	/***
	 * retrieves the license count from the space
	 * 
	 * @return the number of available licenses(counter)
	 * @throws Exception
	 */
	@Transactional
	private int getLicenseCount(WorkerData pWorker) throws Exception {

		String methodFormat = "getLicenseCount - ";

		String projectName = pWorker.getProjectKey();
		Integer serverId = pWorker.getServerId();
		Integer workerId = pWorker.getWorkerId();

		methodFormat += "%s"
				+ String.format(". Project:[%s],Server:[%d],Worker:[%d]",
						projectName, serverId, workerId);

		String template = "licenseFeature =" + "\'" + pWorker.getLicenseFeature() + "\'";
		LicenseFeature lic = null;

		String tranMsg = String.format(methodFormat, "started");
		Logger.logMessage(LogLevel.LEVEL_TRACE, module, tranMsg);

		// A FIXED worker locks the feature entry within the caller's transaction. Other workers
		// use a dirty read that takes no lock and may return a counter that is not yet committed.
		if (pWorker.getLicenseType() == LicenseType.FIXED) {

			lic = (LicenseFeature) space.readExclusive(LicenseFeature.class,
					template);
		} else
			lic = (LicenseFeature) space.readDirty(LicenseFeature.class,
					template);

		if (lic == null) {

			tranMsg = String.format(methodFormat, "License object NOT found in space");
			Logger.logMessage(LogLevel.LEVEL_ERROR, module, tranMsg);
			// A missing feature counts as zero licenses, so every checkout that reaches the
			// counter comparison fails.
			return 0;

		}

		tranMsg = String.format(methodFormat, "License Object found in space");
		Logger.logMessage(LogLevel.LEVEL_DEBUG, module, tranMsg);

		int licenseCount = lic.getLicenseCount();

		tranMsg = String.format(methodFormat, licenseCount + "");
		Logger.logMessage(LogLevel.LEVEL_DEBUG, module, tranMsg);

		return licenseCount;
	}

	/***
	 * Force or reliefs a 'must check out' license of a existing pWorker to be
	 * checked in
	 * 
	 * @param pWorker
	 *            - must check out existing Worker
	 * @throws Exception
	 */
	public void checkInLicense(WorkerData pWorker) throws Exception {

		String methodFormat = "checkInLicense - ";

		String projectName = pWorker.getProjectKey();
		Integer serverId = pWorker.getServerId();
		Integer workerId = pWorker.getWorkerId();

		methodFormat += "%s"
				+ String.format(".Worker:[%d],Server:[%d],Project:[%s]",
						workerId, serverId, projectName);

		String tranMsg = "";

		// FIXED workers keep their status here. Only non-FIXED workers are released.
		if (pWorker.getLicenseType() == LicenseType.FIXED) {
			tranMsg = String.format(methodFormat, "License type:FIXED. Check-In License ignored");
			Logger.logMessage(LogLevel.LEVEL_DEBUG, module, tranMsg);
			return;
		}

		pWorker.setLicenseStatus(LicenseStatus.CHECKED_IN);
		space.write(pWorker);
		tranMsg = String.format(methodFormat, "successful");
		Logger.logMessage(LogLevel.LEVEL_DEBUG, module, tranMsg);

		return;
	}

	/***
	 * returns license object from space
	 * 
	 * @param feature
	 *            license name
	 * @return LicenseFeature object or null if not found
	 */
	public LicenseFeature getLicenseFeatureCommited(String feature) {

		// construct template to read LicenseFeature
		String template = "licenseFeature = " + "\'" + feature + "\'";

		// read object from space
		LicenseFeature licFeat = (LicenseFeature) space.readCommited(LicenseFeature.class, template);
		return licFeat;

	}

	/***
	 * fetches all license features from the space
	 * 
	 * @return the license features, or null on error
	 */
	LicenseFeature[] getLicenseFeaturesCommited() {

		LicenseFeature[] result = null;

		String methodFormat = "getLicenseFeaturesCommited - %s";

		try {
			// An empty template matches every license feature, and Integer.MAX_VALUE places no
			// practical limit on the number returned.
			result = (LicenseFeature[]) space.getGigaSpace().readMultiple(
					new LicenseFeature(), Integer.MAX_VALUE);

			Logger.logMessage(LogLevel.LEVEL_DEBUG, module,
					String.format(methodFormat, (result == null) ? null : result.length + ""));

		} catch (Exception e) {
			Logger.logMessage(LogLevel.LEVEL_ERROR, module, "", e, 0);
			return null;
		}

		return result;
	}

	/***
	 * inits license data in existing license feature.Creates new license
	 * feature if needed
	 * 
	 * @param feature
	 *            - feature name
	 * @param serial
	 *            - feature serial number
	 * @param licenseCount
	 *            - number of licenses defined in this serial number
	 * @param expDate
	 *            - expiration date
	 * @param vendorString
	 *            - as stated in the original key
	 */
	void initLicenseData(String feature, String serial, Integer licenseCount,
			String expDate, String vendorString, String checkSum) {

		String methodFormat = "initLicenseData - ";
		String data = "";

		data = String.format(
				".Feature:[%s],Serial:[%s],Count:[%d],ExpDate:[%s],Vendor:[%s],CheckSum:[%s]",
				feature, serial, licenseCount, expDate, vendorString, checkSum);

		methodFormat = methodFormat + "%s" + data;
		String tranMsg = "";

		// see if there already is a DUMMY record for this feature
		initLicenseFeatureDummy(feature);

		tranMsg = String.format(methodFormat, "dummy license created");
		Logger.logMessage(LogLevel.LEVEL_DEBUG, module, tranMsg);

		// try to read the object from space for update
		String template = "licenseFeature = " + "\'" + feature + "\'";

		TransactionStatus tran = space.getNewTransaction(transactionTimeout);
		try {
			// try to read the object from space for update
			LicenseFeature licFeat = (LicenseFeature) space.readExclusive(LicenseFeature.class, template);

			LicenseDetail licDetail = getLicenseDetail(licFeat, serial);

			// if detail does NOT exists in this license feature
			if (licDetail == null) {

				// NO Detail,so this is a NEW license definition
				tranMsg = String.format(methodFormat, "no detail found");
				Logger.logMessage(LogLevel.LEVEL_DEBUG, module, tranMsg);

				// create new detail and add to the ArrayList of details
				LicenseDetail newDetail = new LicenseDetail();

				newDetail.setSerialNumber(serial);
				newDetail.setLicenseCount(licenseCount);
				newDetail.setExpDate(expDate);
				newDetail.setVendorString(vendorString);
				newDetail.setCheckSum(checkSum);

				licFeat.addLicenseDetail(newDetail);
				tranMsg = String.format(methodFormat, "New detail added");
				Logger.logMessage(LogLevel.LEVEL_DEBUG, module, tranMsg);

				// A new serial adds its count to the cumulative counter: a counter of 10 plus a
				// new serial with 5 gives 15.
				licFeat.setLicenseCount(licFeat.getLicenseCount()
						+ licenseCount);

				// if previous expiration date is BEFORE than the new
				// expdate in this detail
				if (licFeat.getExpDate().compareTo(expDate) > 0)
					licFeat.setExpDate(expDate);

				tranMsg = String
						.format(methodFormat,
								"License updated - Count:["
										+ licFeat.getLicenseCount()
										+ "], ExpDate:["
										+ licFeat.getExpDate() + "]");
				Logger.logMessage(LogLevel.LEVEL_INFO, module, tranMsg);

				// update space object license count and exp date
				space.write(licFeat);
				space.commitTransaction(tran);
				tranMsg = String.format(methodFormat, "Transaction commited");
				Logger.logMessage(LogLevel.LEVEL_DEBUG, module, tranMsg);

			} else {

				// found license detail in place.BUT license is not better than
				// current license
				// maybe a new UPDATE
				tranMsg = String.format(methodFormat, "detail found.Serial:["
						+ serial + "]");
				Logger.logMessage(LogLevel.LEVEL_DEBUG, module, tranMsg);

				// An update is rejected if it lowers the count or moves the expiry earlier. An
				// identical count and date passes and rewrites the detail with a change of 0.
				if (licenseCount < licDetail.getLicenseCount()
						|| (expDate.compareTo(licDetail.getExpDate()) < 0)) {

					// Rollback the transaction.There is a better of identical
					// license alreay in the space.
					// Current license info left intact
					space.rollbackTransaction(tran);
					tranMsg = String
							.format(methodFormat,
									"New feater not better than current license.Current license left intact");
					Logger.logMessage(LogLevel.LEVEL_INFO, module, tranMsg);

				} else {

					// if we got here then this is a better license that the one
					// that we have
					// so we need to update than cound and exp date of
					// LicenseFeature object
					// we save update count to subtract it later from
					// LicenseFeature object that has cumulative number of
					// licenses(counter)
					int oldCount = licDetail.getLicenseCount();

					// update detail
					licDetail.setLicenseCount(licenseCount);
					licDetail.setExpDate(expDate);
					licDetail.setVendorString(vendorString);
					licDetail.setCheckSum(checkSum);

					tranMsg = String.format(methodFormat, "detail updated");
					Logger.logMessage(LogLevel.LEVEL_DEBUG, module, tranMsg);

					// adjust the cumulative counter with the change in old vs.
					// new number
					int diff = licenseCount - oldCount;
					licFeat.setLicenseCount(licFeat.getLicenseCount() + diff);

					tranMsg = String.format(methodFormat,
							"License updated.Count:["
									+ licFeat.getLicenseCount() + "]"
									+ "ExpDate:" + licFeat.getExpDate() + "]");
					Logger.logMessage(LogLevel.LEVEL_INFO, module, tranMsg);

					// iterate over the details of the license and find earliest
					// expiration date
					recalculateLicenseExpDate(licFeat);

					// update space object license count and exp date
					space.write(licFeat);
					space.commitTransaction(tran);
					tranMsg = String.format(methodFormat, "Transaction commited");
					Logger.logMessage(LogLevel.LEVEL_TRACE, module, tranMsg);

				}
			}

		} catch (Exception e1) {

			tranMsg = String.format(methodFormat, "Unexpected exception");
			Logger.logMessage(LogLevel.LEVEL_ERROR, module, tranMsg, e1, 0);

			// The exception may come after a commit or rollback has already run, so rollback is
			// attempted only on a transaction that is not yet completed.
			if (tran != null) {
				if (!tran.isCompleted()) {
					try {
						space.rollbackTransaction(tran);
					} catch (Exception e2) {
						tranMsg = String.format(methodFormat,
								"failed to Rollback transaction");
						Logger.logMessage(LogLevel.LEVEL_ERROR, module, tranMsg, e2, 0);
					}
					;
				}
			}
		}
	}

	/***
	 * init dummy license object in case empty space
	 * 
	 * @param feature
	 */
	private void initLicenseFeatureDummy(String feature) {
		LicenseFeature dummy = new LicenseFeature();
		dummy.setLicenseFeature(feature);
		dummy.setLicenseDetails(new ArrayList<LicenseDetail>());
		dummy.setLicenseCount(0);
		// This sentinel sorts after any real date of the same width, so the first real detail
		// replaces it when the earliest date is computed.
		dummy.setExpDate("29991231");
		try {
			space.getGigaSpace().write(dummy, WriteModifiers.WRITE_ONLY);
		} catch (Exception e) {
			// ignored: the feature may already exist in the space
		}
	}

	/***
	 * returns a license detail object or null if not found
	 * 
	 * @param licFeat
	 * @param serial
	 * @return
	 */
	private LicenseDetail getLicenseDetail(LicenseFeature licFeat, String serial) {
		LicenseDetail result = null;
		// This returns the first detail with a matching serial, or null when none matches,
		// including on an empty list.
		for (LicenseDetail det : licFeat.getLicenseDetails())
			if (det.getSerialNumber().equals(serial)) {
				result = det;
				break;
			}

		return result;
	}

	/***
	 * iterates over details lists and finds earliest expiration date
	 * 
	 * @param licFeat
	 */
	private void recalculateLicenseExpDate(LicenseFeature licFeat) {
		ArrayList<LicenseDetail> list = licFeat.getLicenseDetails();
		String earlistDate = "29991231";

		for (LicenseDetail detail : list) {
			if (detail.getExpDate().compareTo(earlistDate) < 0)
				earlistDate = detail.getExpDate();
		}

		licFeat.setExpDate(earlistDate);
	}

	/***
	 * recalculates current status of all licenses in the space
	 */
	public void RecalculateLicenseType(String pProjectKey) throws ApplicationException, InstantiationException, IllegalAccessException {

		String methodFormat = "RecalculateLicenseType - %s. Project:" + pProjectKey;

		Logger.logMessage(LogLevel.LEVEL_DEBUG, module, String.format(methodFormat, "started"));

		String cmdMsgType = "RECALCULATE_LICENSE_TYPE";
		CmdSrvRecalculateLicenseType recalculateCommand = new CmdSrvRecalculateLicenseType();

		SpaceServices spaceProject = new SpaceServices(pProjectKey);
		ServerData[] serversList = spaceProject.getServers();

		Logger.logMessage(LogLevel.LEVEL_INFO, module,
				String.format(methodFormat, "serversPerProject count:"
						+ ((serversList == null) ? null : serversList.length + "")));

		// Each server in the project gets its own command entry addressed by server id. All of
		// them carry the same command data object.
		for (ServerData server : serversList) {
			int serverId = server.getServerId();
			Logger.logMessage(LogLevel.LEVEL_INFO, module, String.format(methodFormat, "create new RecalculateLicenseType message for server:" + serverId));

			ServerCommand srcCmd = (ServerCommand) spaceProject.createNewMessage(ServerCommand.class);
			srcCmd.setTargetServerId(serverId);
			srcCmd.setCommandType(cmdMsgType);
			srcCmd.setCommandData(recalculateCommand);
			space.write(srcCmd);
		}

		Logger.logMessage(LogLevel.LEVEL_DEBUG, module, String.format(methodFormat, "finished"));
	}
}
