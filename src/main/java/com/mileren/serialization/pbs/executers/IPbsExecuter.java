package com.mileren.serialization.pbs.executers;

import com.mileren.serialization.pbs.PbsInputStream;
import com.mileren.serialization.pbs.PbsOutputStream;

/**
 * One operation of a bundle: reads its arguments from the request, runs it on the instance behind
 * the handle and writes its result to the reply.
 */
public interface IPbsExecuter {

	void execute(PbsInputStream input, PbsOutputStream output, long handleId) throws Exception;
}
