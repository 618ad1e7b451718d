package com.torvelio.jca;

import javax.resource.cci.Record;

import net.jini.core.event.EventRegistration;
import net.jini.core.event.RemoteEventListener;
import net.jini.core.lease.Lease;

/**
 * Holds JSpace pojo record information. This class implements Record
 * so it can represent the pojo which should be held in GSpace. In addition it
 * holds additional pojo parameters such as lease/timeout of reading,
 * leasing/timeout of writing.
 * 
 */
@Deprecated
public class GSRecordPojo implements Record{
	/**
	 * The held object; it alone determines equals and hashCode.
	 */
	private Object pojo;
	private String recordName = "RecordEntry";
	private String recordShortDescription = "Record holding a JINI pojo.";
	/**
	 * Defaults to Long.MAX_VALUE until setTimeout is called.
	 */
	private long timeout = Long.MAX_VALUE;
	/**
	 * Stays 0 until setCount is called.
	 */
	private int count;
	private Lease lease;
	private RemoteEventListener listener;
	private EventRegistration eventRegistration;

	/**
	 * Constructs GSRecordPojo instance.
	 */
	public GSRecordPojo() {
		// Leaves pojo null, so this record equals only other records that also hold null.
		super();
	}

	/**
	 * Constructs GSRecordPojo instance.
	 * 
	 * @param pojo
	 *            Pojo object to be held at contained inside this Record.
	 */
	public GSRecordPojo(Object pojo) {
		this.pojo = pojo;
	}

	/**
	 * Sets the pojo object associated with this Record object.
	 * 
	 * @param pojo
	 *            pojo object to be associated with this Record object.
	 */
	public void setPojo(Object pojo) {
		this.pojo = pojo;
	}

	/**
	 * Returns the pojo associated with this Record object.
	 * 
	 * @return pojo associated with this Record object.
	 */
	public Object getPojo() {
		return pojo;
	}

	/**
	 * Sets listener to this pojo.This parameter is only neccessary when using
	 * GAFactory to read pojo from the space.
	 * 
	 * @param listener
	 *            Listener which wish to be alerted when read finished.
	 */
	public void setListener(RemoteEventListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Returns listener associated with this pojo.This parameter is only
	 * neccessary when using GAFactory to read pojo from the space.
	 * 
	 * @return listener Listener which wish to be alerted when read finished.
	 */
	public RemoteEventListener getListener() {
		return listener;
	}

	/**
	 * Sets timeout to this pojo.The Timeout itself is only used by GAFactory to
	 * read pojo from the space.
	 * 
	 * @param timeout
	 *            The timeout to be used when reading pojo from the space.
	 */
	public void setTimeout(long timeout) {
		this.timeout = timeout;
	}

	/**
	 * Returns timeout to this pojo.The Timeout itself is only used by GAFactory
	 * to read pojo from the space.
	 * 
	 * @return timeout The timeout to be used when reading pojo from the space.
	 */
	public long getTimeout() {
		return timeout;
	}
	
	/**
	 * Sets ligth weight lease to this pojo. This parameter is only neccessary
	 * when using GAFactory to write pojo to the space.
	 * 
	 * @param lease
	 *            The ligth weight lease to be used when writing pojo to the
	 *            space.
	 */
	public void setLease(Lease lease) {
		this.lease = lease;
	}

	/**
	 * Returns ligth weight lease to this pojo. This parameter is only
	 * neccessary when using GAFactory to write pojo to the space.
	 * 
	 * @return lease The ligth weight lease to be used when writing pojo to the
	 *         space.
	 */
	public Lease getLease() {
		return lease;
	}

	/**
	 * Returns the name of the Record object.
	 * 
	 * @return pojo name of the Record object.
	 */
	public String getRecordName() {
		return recordName;
	}

	/**
	 * Sets a name for the Record object.
	 * 
	 * @param recordName
	 *            Name for the Record object.
	 */
	public void setRecordName(String recordName) {
		this.recordName = recordName;
	}

	/**
	 * Returns a string description of this Record.
	 * 
	 * @return pojo string description of this Record.
	 */
	public String getRecordShortDescription() {
		return recordShortDescription;
	}

	/**
	 * Sets description to this Record.
	 * 
	 * @param recordShortDescription
	 *            Name A string description of this Record.
	 */
	public void setRecordShortDescription(String recordShortDescription) {
		this.recordShortDescription = recordShortDescription;
	}

	/**
	 * The hash depends only on the pojo, consistent with equals; a null pojo hashes to 0.
	 */
	@Override
	public int hashCode() {
		return pojo == null ? 0 : pojo.hashCode();
	}

	@Override
	public boolean equals(Object other) {
		// Only the pojo is compared. Name, description, timeout, count, lease, listener and
		// registration never affect equality. Because instanceof is used, subclass instances can
		// compare equal too.
		if (other instanceof GSRecordPojo) {
			// Null-safe: two records that both hold null are equal.
			if (pojo == null)
				return ((GSRecordPojo) other).getPojo() == null;
			return pojo.equals(((GSRecordPojo) other).getPojo());
		}
		return false;
	}

	/**
	 * This method is not supported and throws CloneNoSupported exception.
	 * 
	 * @throws CloneNotSupportedException
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		// Record declares clone, and this implementation refuses every copy.
		throw new CloneNotSupportedException(
				"Clone not supported on GSRecordPojo");
	}

	/**
	 * Returns event registration to this pojo. The EventRegistration is only
	 * used by GAFactory to read pojo from the space when notify rel^presented
	 * by this pojo is fired.
	 * 
	 * @return EventRegistration The constructed event registration.
	 */
	public EventRegistration getEventRegistration() {
		return eventRegistration;
	}

	/**
	 * Sets event registration to this pojo. The EventRegistration isonly used by GAFactory to read pojo from the space when notify
	 * rel^presented by this pojo is fired.
	 */
	public void setEventRegistration(EventRegistration eventRegistration) {
		this.eventRegistration = eventRegistration;
	}

	/**
	 * Return number of allowed matched events for the event registration
	 * 
	 * @return counter value
	 */
	public int getCount() {
		return count;
	}

	/**
	 * Set number of allowed matched events for the event registration
	 * 
	 * @param count
	 */
	public void setCount(int count) {
		this.count = count;
	}

}
