/*
 * Stores, reads and removes a project's shared variables in the space, each as a Variable entry
 * identified by project key and name, whose value sits in a field picked by a one-letter type
 * code. sharedValSet turns a null value or an empty alpha value into a removal and otherwise
 * builds the entry and upserts it through Space.write; sharedValGet reads the entry and returns
 * the field matching its type. setSpace must be called before any space access.
 */
package com.torrazo.xpi.server.spacebridge.spaceservices;

import com.torvelio.core.client.SQLQuery;
import com.torrazo.ibolt.commons.logging.LogLevel;
import com.torrazo.ibolt.commons.logging.LogModules;
import com.torrazo.ibolt.commons.logging.Logger;
import com.torrazo.xpi.server.data.Variable;

public class VariableServices {
	private String projectKey;
	private Space space;
	SpaceServices spaceServices;
	private Variable template;
	private String likeTemplate;

	void setSpace(Space space) {
		this.space = space;
	}

	VariableServices() {
		this("", null);
	}

	VariableServices(String projectKey, SpaceServices spaceServices) {
		setProjectKey(projectKey);
		this.spaceServices = spaceServices;
		// The template is created once with the project key; readVariableById and
		// removeVariableById overwrite its name on each call, so it carries the last name used.
		template = new Variable();
		template.setProjectKey(projectKey);

		// parameters: the project key and the wanted name prefix followed by '%'
		likeTemplate = "projectKey=? AND name LIKE ?";
	}

	private void setProjectKey(String projectKey) {
		this.projectKey = projectKey;
	}

	Variable buildVariableData(String type, String name, Object val, String description, Variable.BlobDataType blobDataType) {
		assert projectKey != "" : "Unexpected projectKey. projectKey must be provided";

		Variable variableData = new Variable(name, type, projectKey, description);
		// Type codes map to fields: A, D and T take a String, N a Double, L a Boolean, and B a
		// byte[] plus blob type. An unknown code leaves every value field unset, and a val of
		// another class fails with ClassCastException.
		if (type.equals("A"))
			variableData.setValAlpha((String) val);
		else if (type.equals("N"))
			variableData.setValNumeric((Double) val);
		else if (type.equals("L"))
			variableData.setValLogic((Boolean) val);
		else if (type.equals("D"))
			variableData.setValDate((String) val);
		else if (type.equals("T"))
			variableData.setValTime((String) val);
		else if (type.equals("B")) {
			variableData.setValBinary((byte[]) val);
			variableData.setBlobDataType(blobDataType);
		}

		return (variableData);
	}

	void sharedValSet(String type, String name, Object val, String description, Variable.BlobDataType blobDataType) {
		if (isRemoveFlag(val, type)) {
			Logger.logMessage(LogLevel.LEVEL_INFO, LogModules.SPACESERVICES_VARIABLE,
					"sharedValSet - project:" + projectKey + ",name:" + name + " will be removed from space.");
			removeVariableById(name);
		} else {
			Variable variableData = buildVariableData(type, name, val, description, blobDataType);
			Logger.logMessage(LogLevel.LEVEL_INFO, LogModules.SPACESERVICES_VARIABLE,
					"sharedValSet - project:" + variableData.getProjectKey() + ",name:" + variableData.getName()
							+ ",val = " + val);
			space.write(variableData);
		}
	}

	Object sharedValGet(String name) {
		Variable variableData = readVariableById(name);
		if (variableData == null)
			return (null);

		if (variableData.getType().equals("A"))
			return (variableData.getValAlpha());
		else if (variableData.getType().equals("N"))
			return (variableData.getValNumeric());
		else if (variableData.getType().equals("L"))
			return (variableData.getValLogic());
		else if (variableData.getType().equals("D"))
			return (variableData.getValDate());
		else if (variableData.getType().equals("T"))
			return (variableData.getValTime());
		else if (variableData.getType().equals("B"))
			return (variableData.getValBinary());

		// An unknown type code gives null, the same as a missing variable.
		return (null);
	}

	Variable readVariableById(String name) {
		assert projectKey != "" : "Unexpected projectKey. projectKey must be provided";
		template.setName(name);
		return space.getGigaSpace().read(template);
	}

	void removeVariableById(String name) {
		assert projectKey != "" : "Unexpected projectKey. projectKey must be provided";
		template.setName(name);
		space.getGigaSpace().clear(template);
	}

	void removeVariableStartingWith(String namePrefix) {
		assert projectKey != "" : "Unexpected projectKey. projectKey must be provided";
		String sqlWhere = likeTemplate;

		SQLQuery<Variable> sqlQuery = new SQLQuery<Variable>(
				Variable.class, sqlWhere);
		// For prefix cfg the pattern is cfg%, matching cfg and cfgTimeout; a % or _ inside the
		// prefix also acts as a wildcard.
		sqlQuery.setParameters(projectKey, namePrefix + "%");
		space.getGigaSpace().clear(sqlQuery);
	}

	/**
	 * return true if the value is null, or an empty alpha value
	 */
	private boolean isRemoveFlag(Object val, String type) {
		// Only alpha values become removals when empty: type A with "" removes the variable, but A
		// with a single space, or N with 0.0, is written normally.
		return (val == null || (type.equals("A") && val.toString().isEmpty()));
	}
}
