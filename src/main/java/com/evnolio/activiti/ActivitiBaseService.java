/*
 * Abstract base for Spring services that converts between process definition ids and deployment
 * ids through repository queries on the injected ProcessEngine.
 */
package com.evnolio.activiti;

import org.activiti.engine.ProcessEngine;
import org.activiti.engine.repository.ProcessDefinition;
import org.springframework.beans.factory.annotation.Autowired;

public abstract class ActivitiBaseService {
    @Autowired
    protected ProcessEngine processEngine;

    /**
     * An unknown id leaves singleResult null, and the chained call then throws.
     */
    public String getDeploymentIdByProcessDefId(String processDefinitionId) {
        return processEngine.getRepositoryService()
            .createProcessDefinitionQuery()
            .processDefinitionId(processDefinitionId)
            .singleResult()
            .getDeploymentId();
    }

    /**
     * singleResult throws if this deployment holds more than one process definition.
     */
    public String getProcessDefIdByDeploymentId(String deploymentId) {
        return processEngine.getRepositoryService()
            .createProcessDefinitionQuery()
            .deploymentId(deploymentId)
            .singleResult()
            .getId();
    }
}
