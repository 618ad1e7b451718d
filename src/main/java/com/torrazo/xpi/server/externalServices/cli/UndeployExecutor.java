/*
 * Runs the command-line Undeploy command: parametersValid requires a PU_NAME parameter and then
 * defers to the inherited discovery check, and execute reads the PU name, group and locators from
 * the shared parameters map and passes them to spaceServices.undeploy.
 */
package com.torrazo.xpi.server.externalServices.cli;

import com.torrazo.ibolt.commons.logging.LogLevel;
import com.torrazo.ibolt.commons.logging.LogModules;
import com.torrazo.xpi.server.externalServices.cli.CommandLineUtility.Command;
import com.torrazo.xpi.server.externalServices.cli.CommandLineUtility.DeployParameter;

class UndeployExecutor extends AbstractExecutor {

  public UndeployExecutor() {
    super(Command.Undeploy, LogModules.EXTERNAL_SHUTDOWN);
  }

  @Override
  protected void execute() {

    String puName   = (String) parameters.get(DeployParameter.PU_NAME);
    String group    = (String) parameters.get(DeployParameter.GROUP);
    String locators = (String) parameters.get(DeployParameter.LOCATORS);

    spaceServices.undeploy(puName, group, locators);

    // Reached only when undeploy returns without throwing, so a failed undeploy never sets result
    // to true here.
    result = true;
  }

  @Override
  protected boolean parametersValid() {
    String functionName = getClass().getSimpleName() + ".parametersValid - ";

    DeployParameter puNameParam = DeployParameter.PU_NAME;
    // The discovery check runs only when PU_NAME is present, so a request missing both is reported
    // for the name alone.
    if (parameters.get(puNameParam) == null) {
      String msg = parameterMissingMessage(DeployParameter.PU_NAME);
      logMessage(LogLevel.LEVEL_ERROR, functionName + msg);

      return false;
    }
    return super.discoveryParameterValid();
  }

}
