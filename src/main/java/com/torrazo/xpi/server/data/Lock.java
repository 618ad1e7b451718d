package com.torrazo.xpi.server.data;

import com.mileren.annotation.pojo.SpaceClass;
import com.mileren.annotation.pojo.SpaceId;
import com.mileren.annotation.pojo.SpaceRouting;

import java.io.Serializable;
import java.util.Date;

/**
 * A named lock of one project, held while this entry is in the space. The id is built from the
 * project and the name, so a second WRITE_ONLY of the same project and name is refused with
 * EntryAlreadyInSpaceException, which LockServices reads as "already locked". Entries are only
 * looked up by SQL, so the ids are primitives and LockServices compares them with ==.
 */
@SpaceClass
public class Lock implements Serializable {
	private static final long serialVersionUID = 1L;

	private String lockId;
	private String project;
	private String name;
	private long fsidCreated;
	private int workerCreated;
	private Date createDate;
	private LockType lockType;

	/**
	 * The space needs a no-argument constructor to rebuild instances.
	 */
	public Lock() {
	}

	public Lock(String project, String name, long fsidCreated, int workerCreated, Date createDate, LockType lockType) {
		this.project = project;
		this.name = name;
		this.fsidCreated = fsidCreated;
		this.workerCreated = workerCreated;
		this.createDate = createDate;
		this.lockType = lockType;
	}

	/**
	 * Rebuilt on every read from project and name, e.g. project "P" and name "res" give "P@res".
	 */
	@SpaceId
	public String getLockId() {
		lockId = project + "@" + name;
		return lockId;
	}

	public void setLockId(String lockId) {
		this.lockId = lockId;
	}

	@SpaceRouting
	public String getProject() {
		return project;
	}

	public void setProject(String project) {
		this.project = project;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public long getFsidCreated() {
		return fsidCreated;
	}

	public void setFsidCreated(long fsidCreated) {
		this.fsidCreated = fsidCreated;
	}

	public int getWorkerCreated() {
		return workerCreated;
	}

	public void setWorkerCreated(int workerCreated) {
		this.workerCreated = workerCreated;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public LockType getLockType() {
		return lockType;
	}

	public void setLockType(LockType lockType) {
		this.lockType = lockType;
	}

	@Override
	public String toString() {
		return "Lock [project=" + project + ", name=" + name + ", fsidCreated=" + fsidCreated + ", workerCreated="
				+ workerCreated + ", createDate=" + createDate + ", lockType=" + lockType + "]";
	}
}
