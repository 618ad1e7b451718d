/*
 * Deploys a master and a worker station as two services of one operational string, both told the
 * same embedded space URL, and finds the master through lookup. A job of four tasks is submitted;
 * the master writes the job's tasks to the space, the worker executes each one and writes back its
 * result, and the job collects them. The test checks that the sum of the squares is 30, then
 * deletes the job and checks that no task or result with its identity remains. The nested classes
 * are the entries and the job.
 */
package com.mileren.grid;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.mileren.grid.gsm.GSM;
import com.mileren.grid.master.Identity;
import com.mileren.grid.master.Job;
import com.mileren.grid.master.JobDescriptor;
import com.mileren.grid.master.JobException;
import com.mileren.grid.master.JobResult;
import com.mileren.grid.master.JobSubmission;
import com.mileren.grid.master.JobSubmissionImpl;
import com.mileren.grid.master.Task;
import com.mileren.grid.master.TaskResult;
import com.mileren.grid.worker.GigaSpaceStationImpl;
import com.mileren.start.GSJiniSettings;
import com.mileren.start.SystemBoot;
import com.torvelio.core.IJSpace;
import com.torvelio.core.client.SpaceFinder;

import java.util.Map;

import net.jini.core.entry.Entry;
import net.jini.core.lookup.ServiceRegistrar;
import net.jini.core.transaction.Transaction;
import net.jini.space.JavaSpace;

import org.junit.jupiter.api.Test;
import org.mellenor.rio.core.ClassBundle;
import org.mellenor.rio.core.OperationalString;
import org.mellenor.rio.core.ServiceBeanConfig;
import org.mellenor.rio.core.ServiceElement;
import org.mellenor.rio.jsb.ServiceBeanAdapter;
import org.mellenor.rio.monitor.ProvisionMonitorAdmin;

class MasterWorkerTest {

    /**
     * The master and a worker station, deployed onto a container and associated with one space:
     * the master writes a job's tasks, the worker executes them, the job collects the results.
     */
    @Test
    void masterGetsResultsOfTasksExecutedByWorker() throws Exception {
        ServiceRegistrar registrar = GridTestSupport.startLookup();
        Object gsm = SystemBoot.start("GSM", new String[]{"-"});
        Object gsc = SystemBoot.start("GSC", new String[]{"-"});
        try {
            OperationalString opstring = new OperationalString("compute");
            opstring.addService(bean("master", JobSubmissionImpl.class));
            opstring.addService(bean("worker", GigaSpaceStationImpl.class));
            ((ProvisionMonitorAdmin) GridTestSupport.find(registrar, GSM.class).getAdmin()).deploy(opstring);
            // Looked up only after deployment, so it also waits until the master has registered.
            JobSubmission master = GridTestSupport.find(registrar, JobSubmission.class);

            SquaresJob job = new SquaresJob(4);
            JobResult result = master.submit(job, false, true);
            // split gives values 1 to 4, whose squares sum to 30.
            assertEquals(1 + 4 + 9 + 16, result.getResult());
            master.deleteJob(job.getIdentity());
            IJSpace space = (IJSpace) SpaceFinder.find("/./masterWorkerSpace");
            // Found under the same URL as the services use, and counted with the job's identity as
            // template.
            assertEquals(0, space.count(new Task(job.getIdentity()), null) + space.count(new TaskResult(job.getIdentity()), null));
        } finally {
            ((ServiceBeanAdapter) gsm).destroy();
            ((ServiceBeanAdapter) gsc).destroy();
            GridTestSupport.stopLookup(registrar);
        }
    }

    private static ServiceElement bean(String name, Class<?> type) {
        // Unlike the other tests' configurations, this one carries the locators that startLookup
        // set.
        ServiceBeanConfig config = new ServiceBeanConfig(name, new String[0], GSJiniSettings.getLocators(), new String[]{"-"});
        // The same URL for both services, so master and worker share one space.
        config.addInitParameter("spaceURL", "/./masterWorkerSpace");
        return new ServiceElement(config, new ClassBundle(type.getName(), null, null, null), 1);
    }

    /**
     * Entries need a public no-argument constructor and public object-typed fields, which is why
     * value is an Integer.
     */
    public static class SquareTask extends Task {
        private static final long serialVersionUID = 1L;

        public Integer value;

        public SquareTask() {
        }

        SquareTask(Identity id, int value) {
            super(id);
            this.value = value;
        }

        @Override
        public Entry execute(Map context) {
            // Tagged with the task's identity so the job's template matches it.
            SquareResult result = new SquareResult(getIdentity());
            result.square = value * value;
            return result;
        }
    }

    public static class SquareResult extends TaskResult {
        private static final long serialVersionUID = 1L;

        public Integer square;

        public SquareResult() {
        }

        SquareResult(Identity id) {
            super(id);
        }
    }

    static class SquaresJob implements Job {
        private static final long serialVersionUID = 1L;

        /**
         * One identity per job, shared by its tasks and by the result template in process.
         */
        private final Identity identity = Identity.newInstance();

        private final int tasks;

        SquaresJob(int tasks) {
            this.tasks = tasks;
        }

        /**
         * For 4 tasks, values 1, 2, 3 and 4.
         */
        public Task[] split() {
            Task[] split = new Task[tasks];
            for (int i = 0; i < tasks; i++) {
                split[i] = new SquareTask(identity, i + 1);
            }
            return split;
        }

        /**
         * Takes exactly as many results as tasks were made, each waiting up to 10000 ms; any
         * failure, including a wait that returns nothing, ends as a JobException.
         */
        public JobResult process(JavaSpace space, Transaction txn, boolean batch) throws JobException {
            long start = System.currentTimeMillis();
            int sum = 0;
            try {
                for (int i = 0; i < tasks; i++) {
                    SquareResult result = (SquareResult) space.take(new SquareResult(identity), txn, 10000);
                    sum += result.square;
                }
            } catch (Exception e) {
                throw new JobException("Collecting results", e);
            }
            // The sum, with the milliseconds spent collecting.
            return new JobResult(sum, System.currentTimeMillis() - start);
        }

        /**
         * No arguments are used.
         */
        public void setArguments(Object[] args) {
        }

        public Identity getIdentity() {
            return identity;
        }

        public int getTotalTasks() {
            return tasks;
        }

        public JobDescriptor getJobDescriptor() {
            return new JobDescriptor("Squares");
        }
    }
}
