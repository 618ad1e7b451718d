/*
 * Binds one server instance entry of the startup XML through JAXB: a host attribute, the projects
 * directory, the worker and instance counts, and nested AutoStart, Scheduler and Triggers elements
 * that each carry a load attribute. After unmarshalling, initServerData copies these values into a
 * ServerData, and each nested class writes its own load flag through its private set method. The
 * nested Trigger entries and the instance count are not copied and are read through the getters.
 */
package com.torrazo.xpi.server.data.server.StartupXml;

import com.torrazo.xpi.server.common.Utils;
import com.torrazo.xpi.server.data.server.ServerData;

import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

public class ServerInstance {

    private String                 host;

    private String                 projectsDirPath;

    /**
     * Integer, not int, so a missing NumberOfWorkers element leaves null, and initServerData
     * passes that null on to setNumberOfWorkers as is.
     */
    private Integer                workersNumber;

    /**
     * Filled from NumberOfInstances, but initServerData does not copy it; callers read it through
     * getInstancesNumber.
     */
    private Integer                instancesNumber;

    /**
     * This element is bound on the field; the other elements are bound through their setters.
     */
    @XmlElement(name = "Triggers")
    private Triggers               triggers;

    private Scheduler              scheduler;

    private AutoStart              autoStart;

    public String getHost() {
        return host;
    }

    public Integer getWorkersNumber() {
        return workersNumber;
    }

    public Integer getInstancesNumber() {
        return instancesNumber;
    }

    public String getProjectsDirPath() {
        return projectsDirPath;
    }

    public Triggers getTriggers() {
        return triggers;
    }

    public Scheduler getScheduler() {
        return scheduler;
    }

    public AutoStart getAutoStart() {
        return autoStart;
    }

    @XmlAttribute(name = "host")
    public void setHost(String host) {
        this.host = host;
    }

    @XmlElement(name = "NumberOfInstances")
    public void setInstancesNumber(Integer instancesNumber) {
        this.instancesNumber = instancesNumber;
    }

    @XmlElement(name = "NumberOfWorkers")
    public void setWorkersNumber(Integer workersNumber) {
        this.workersNumber = workersNumber;
    }

    @XmlElement(name = "AutoStart")
    public void setAutoStart(AutoStart autoStart) {
        this.autoStart = autoStart;
    }

    @XmlElement(name = "ProjectsDirPath")
    public void setProjectsDirPath(String projectsDirPath) {
        this.projectsDirPath = projectsDirPath;
    }

    @XmlElement(name = "Scheduler")
    public void setScheduler(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public String toString() {
        // Each level adds one tab: the host sits at two tabs and its fields at three. Triggers
        // then prints at four and five tabs and each Trigger at six, so the whole tree prints as
        // one indented block.
        String str = "";
        str += "\n\t\t" + host;
        str += "\n\t\t\tprojectsDirPath = " + projectsDirPath;
        str += "\n\t\t\tworkersNumber = " + workersNumber;
        str += "\n\t\t\tinstancesNumber = " + instancesNumber;
        str += "\n\t\t\ttriggers = " + triggers;
        str += "\n\t\t\tscheduler = " + scheduler;
        str += "\n\t\t\tautoStart = " + autoStart;

        return str;
    }

    /**
     * Fills the given ServerData in place and returns it. The AutoStart, Scheduler and Triggers
     * elements must all be present, since set is called on each without a check. A null or empty
     * per-server ProjectsDirPath keeps the directory already in serverData.
     */
    public ServerData initServerData(ServerData serverData) {
        // Each nested set call reads its object's field first, so a missing AutoStart, Scheduler
        // or Triggers element fails here with NullPointerException before or between the other
        // writes, leaving serverData partly filled.
        autoStart.set(serverData);
        serverData.setServerName(host);
        if (false == Utils.isEmpty(projectsDirPath)) {
            serverData.setProjectsDirectory(projectsDirPath);
        }
        scheduler.set(serverData);
        triggers.set(serverData);
        // The worker count is applied last. A null here comes from an absent NumberOfWorkers
        // element.
        serverData.setNumberOfWorkers(workersNumber);
        return serverData;
    }

    /**
     * No attribute names are given, so the attributes take the field names bpId, flowId and
     * triggerId.
     */
    public static class Trigger {
        /**
         * Trigger has no setters, so JAXB fills these three fields directly through their field
         * annotations, and getters are the only access afterwards.
         */
        @XmlAttribute
        private Integer bpId;

        @XmlAttribute
        private Integer flowId;

        @XmlAttribute
        private Integer triggerId;

        public Integer getBpId() {
            return bpId;
        }

        public Integer getFlowId() {
            return flowId;
        }

        public Integer getTriggerId() {
            return triggerId;
        }

        @Override
        public String toString() {
            return "\n\t\t\t\t\t\tTrigger [bpId=" + bpId + ", flowId=" + flowId + ", triggerId=" + triggerId + "]";
        }
    }

    public static class AutoStart {
        /**
         * Boolean, so a missing load attribute leaves null rather than false.
         */
        private Boolean load;

        public Boolean getLoad() {
            return load;
        }

        @XmlAttribute(name = "load")
        public void setLoad(Boolean load) {
            this.load = load;
        }

        @Override
        public String toString() {
            return "AutoStart [load=" + load + "]";
        }

        /**
         * load is passed as is, so a missing load attribute gives null.
         */
        private void set(ServerData serverData) {
            serverData.setAutoStartFlow(load);
        }
    }

    public static class Scheduler {
        private Boolean load;

        public Boolean getLoad() {
            return load;
        }

        @XmlAttribute(name = "load")
        public void setLoad(Boolean load) {
            this.load = load;
        }

        @Override
        public String toString() {
            return "Scheduler [load=" + load + "]";
        }

        /**
         * load is passed as is, so a Scheduler element without a load attribute sets a null flag
         * on ServerData.
         */
        private void set(ServerData serverData) {
            serverData.setLoadScheduler(load);
        }
    }

    public static class Triggers {
        private Boolean load;

        /**
         * Each repeated Trigger child element becomes one entry, in document order.
         */
        @XmlElement(name = "Trigger")
        private List<Trigger>   triggers;

        public List<Trigger> getTriggers() {
            return triggers;
        }

        @XmlAttribute(name = "load")
        public void setLoad(Boolean load) {
            this.load = load;
        }

        public Boolean getLoad() {
            return load;
        }

        @Override
        public String toString() {
            String str = "";
            str += "\n\t\t\t\tTriggers";
            str += "\n\t\t\t\t\tload = " + load;
            // The list prints through List.toString, and each Trigger string starts with a
            // newline, so the entries appear on their own indented lines inside the brackets.
            str += "\n\t\t\t\t\ttriggers = " + triggers;

            return str;
        }

        private void set(ServerData serverData) {
            // Only the load flag reaches ServerData; the Trigger list stays here and is read
            // through getTriggers.
            serverData.setLoadTriggers(load);

        }
    }
}
