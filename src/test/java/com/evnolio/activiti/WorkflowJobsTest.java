package com.evnolio.activiti;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;

import org.activiti.engine.task.Task;
import org.junit.Test;

/** The workflow jobs A1-A7, each as its pages call it. */
public class WorkflowJobsTest extends WorkflowTestBase {

	private void page(String url, String... texts) throws Exception {
		String html = mvc.perform(get(url)).andExpect(status().isOk()).andReturn().getResponse().getContentAsString();
		for (String text : texts) {
			assertTrue(url + " shows " + text, html.contains(text));
		}
	}

	private void png(String url) throws Exception {
		byte[] bytes = mvc.perform(get(url)).andExpect(status().isOk()).andReturn().getResponse().getContentAsByteArray();
		assertArrayEquals(new byte[] { (byte) 0x89, 'P', 'N', 'G' }, Arrays.copyOf(bytes, 4));
	}

	@Test
	public void a1FlowModels() throws Exception {
		page("/activiti/flowmodel/index", "/activiti/flowmodel/grid", "/activiti/flowmodel/category_tree", "/publish/");
		page("/activiti/flowmodel/add", "name=\"model_key\"", "/activiti/flowmodel/save");
		String key = unique("a1"), category = unique("cat");
		String modelId = json("/activiti/flowmodel/save", "model_name", "报销", "model_key", key, "model_category",
				category).getString("msg");
		assertEquals(-1, json("/activiti/flowmodel/save", "model_name", "x", "model_key", key).getIntValue("status"));
		page("/activiti/flowmodel/modify/" + modelId, "value=\"" + key + "\"", "value=\"" + modelId + "\"");

		JSONObject row = rows("/activiti/flowmodel/grid", "key", key).getJSONObject(0);
		assertEquals(modelId, row.getString("id"));
		assertEquals("default", row.getString("tenantId"));
		assertEquals("default", row.getString("companyInnerCode"));
		assertTrue(call("/activiti/flowmodel/category_tree").contains("\"text\":\"" + category + "\""));

		String deploymentId = publish(modelId, key, category, "assignee", "admin", "admin");
		assertEquals(deploymentId, repositoryService.getModel(modelId).getDeploymentId());
		assertTrue(call("/activiti/flowmodel/combox").contains("\"value\":\"" + deploymentId + "\""));

		call("/activiti/flowmodel/delete/" + modelId, "delDeployment", "1");
		assertNull(repositoryService.getModel(modelId));
		assertEquals(0, repositoryService.createDeploymentQuery().deploymentId(deploymentId).count());
	}

	@Test
	public void a2DeployedVersions() throws Exception {
		String key = unique("a2");
		String modelId = createModel(key, "c");
		String first = publish(modelId, key, "c", "assignee", "admin", "admin");
		String second = publish(modelId, key, "c", "assignee", "admin", "admin");
		JSONArray versions = rows("/activiti/processdef/deployment_grid", "key", key);
		assertEquals(2, versions.size());
		JSONArray page2 = json("/activiti/processdef/deployment_grid", "key", key, "start", "1", "limit", "1")
				.getJSONArray("data");
		assertEquals(1, page2.size());

		String procDefId = repositoryService.createProcessDefinitionQuery().deploymentId(second).singleResult().getId();
		call("/activiti/processdef/stop/" + procDefId);
		assertTrue(repositoryService.getProcessDefinition(procDefId).isSuspended());
		call("/activiti/processdef/start/" + procDefId);
		assertTrue(!repositoryService.getProcessDefinition(procDefId).isSuspended());

		call("/activiti/processdef/savedate", "deploymentId", second, "startTime", "2024-01-02", "endTime",
				"2099-12-31 23:59:59");
		assertEquals("2024-01-02 00:00:00 2099-12-31 23:59:59", jdbc.queryForObject(
				"select to_char(start_time, 'YYYY-MM-DD HH24:MI:SS') || ' ' || to_char(end_time, 'YYYY-MM-DD HH24:MI:SS')"
						+ " from evnolio_wf_procdef where deployment_id = ?", String.class, second));
		png("/activiti/processdef/img/" + second);

		call("/activiti/deployment/delete/" + first, "cascade", "1");
		assertEquals(1, rows("/activiti/processdef/deployment_grid", "key", key).size());
	}

	@Test
	public void a3FormsPerDeployment() throws Exception {
		String deploymentId = deploy(unique("a3"), "c", "assignee", "admin", "admin");
		page("/activiti/processdef/config_form/" + deploymentId, "/activiti/processdef/save_config_form",
				"/activiti/processdef/nodetemplate_grid");
		String formId = unique("form");
		call("/activiti/processdef/save_config_form", "deploymentId", deploymentId, "formId", formId, "requestName",
				"请假单", "isDefault", "1", "nodeTemplateList",
				"[{\"nodeKey\":\"start\",\"templateId\":\"T1\"},{\"nodeKey\":\"task1\",\"templateId\":\"T2\"}]");
		JSONObject form = JSONObject.parseObject(json("/activiti/processdef/query_default_form/" + deploymentId)
				.getString("msg"));
		assertEquals(formId, form.getString("formId"));
		JSONArray nodes = rows("/activiti/processdef/nodetemplate_grid", "deploymentId", deploymentId, "formId", formId);
		assertEquals("[start:T1, task1:T2, task2:null]", nodeTemplates(nodes));
		assertEquals(formId, jdbc.queryForObject("select form_id from evnolio_wf_procdef where deployment_id = ?",
				String.class, deploymentId));

		// saved again (the page sends the ProcessForm id): the node templates are replaced
		call("/activiti/processdef/save_config_form", "id", form.getString("id"), "deploymentId", deploymentId,
				"formId", formId, "isDefault", "1", "nodeTemplateList", "[{\"nodeKey\":\"task2\",\"templateId\":\"T3\"}]");
		nodes = rows("/activiti/processdef/nodetemplate_grid", "deploymentId", deploymentId, "formId", formId);
		assertEquals("[start:null, task1:null, task2:T3]", nodeTemplates(nodes));
	}

	private static String nodeTemplates(JSONArray nodes) {
		String[] res = new String[nodes.size()];
		for (int i = 0; i < res.length; i++) {
			res[i] = nodes.getJSONObject(i).getString("nodeId") + ":" + nodes.getJSONObject(i).getString("templateId");
		}
		Arrays.sort(res);
		return Arrays.toString(res);
	}

	@Test
	public void a4ApproversPerNode() throws Exception {
		String category = unique("a4");
		String deploymentId = deployWithApprovers(unique("a4"), category + "X", "u1,u2", "admin");
		page("/activiti/processdef/config_operator/" + deploymentId, "/activiti/nodeoperator/save",
				"/activiti/processdef/nodeoperator_grid");
		JSONArray nodes = rows("/activiti/processdef/nodeoperator_grid", "deploymentId", deploymentId);
		JSONObject task1 = null;
		for (int i = 0; i < nodes.size(); i++) {
			if ("task1".equals(nodes.getJSONObject(i).getString("nodeId"))) {
				task1 = nodes.getJSONObject(i);
			}
		}
		assertEquals("u1,u2", task1.getString("targetValue"));
		assertEquals(0, task1.getIntValue("targetType"));
		page("/activiti/nodeoperator/config?id=" + task1.getString("operatorId"), "value=\"u1,u2\"", "setOperator");

		// AUtil resolves the node's approvers in the BPMN expression: the first user is the assignee
		assertEquals("u1", task(startByBills(category, "u1")).getAssignee());

		call("/activiti/nodeoperator/delete", "id", task1.getString("operatorId"));
		assertEquals("", operators(deploymentId, "task1"));
		call("/activiti/nodeoperator/delete_all", "deploymentId", deploymentId);
		assertEquals("", operators(deploymentId, "task2"));
	}

	private String operators(String deploymentId, String node) throws Exception {
		JSONArray nodes = rows("/activiti/processdef/nodeoperator_grid", "deploymentId", deploymentId);
		for (int i = 0; i < nodes.size(); i++) {
			if (node.equals(nodes.getJSONObject(i).getString("nodeId"))) {
				String value = nodes.getJSONObject(i).getString("targetValue");
				return value == null ? "" : value;
			}
		}
		return null;
	}

	@Test
	public void a6Tasks() throws Exception {
		String category = unique("a6");
		String deploymentId = deployWithApprovers(unique("a6"), category + "X", "admin", "admin");
		call("/activiti/processdef/save_config_form", "deploymentId", deploymentId, "formId", unique("f"), "isDefault",
				"1", "nodeTemplateList", "[{\"nodeKey\":\"task1\",\"templateId\":\"\"},{\"nodeKey\":\"task2\",\"templateId\":\"\"}]");
		String instance = startByBills(category, "admin");
		page("/activiti/task/undo_list", "/activiti/task/undo_grid");
		Task task1 = task(instance);
		assertTrue(call("/activiti/task/undo_grid").contains(task1.getId()));
		page("/activiti/task/undo/" + task1.getId(), "/activiti/task/submit/" + task1.getId(), "/activiti/task/reject");

		call("/activiti/task/submit/" + task1.getId(), "opinion", "同意");
		assertEquals("task2", task(instance).getTaskDefinitionKey());
		call("/activiti/task/reject", "taskId", task(instance).getId());
		assertEquals("task1", task(instance).getTaskDefinitionKey());
		String again = task(instance).getId();
		call("/activiti/task/submit/" + again);

		page("/activiti/task/done_list", "/activiti/task/done_grid", "/activiti/task/call_back/");
		assertTrue(call("/activiti/task/done_grid").contains(again));
		call("/activiti/task/call_back/" + again);
		assertEquals("task1", task(instance).getTaskDefinitionKey());
		assertEquals("admin", task(instance).getAssignee());

		call("/activiti/task/submit/" + task(instance).getId());
		call("/activiti/task/submitTask", "taskId", task(instance).getId(), "form_data_1_complete", "1");
		assertNull(task(instance));
		assertEquals(1, processEngineHistory(instance));
	}

	private long processEngineHistory(String instance) {
		return jdbc.queryForObject("select count(*) from act_hi_procinst where proc_inst_id_ = ? and end_time_ is not null",
				Long.class, instance);
	}

	@Test
	public void a7Instances() throws Exception {
		String category = unique("a7");
		deployWithApprovers(unique("a7"), category + "X", "admin", "admin");
		String instance = startByBills(category, "admin");
		page("/activiti/processinstance/list", "/activiti/processinstance/grid", "instance_img");
		assertEquals(1, state(instance));
		call("/activiti/processinstance/stop/" + instance);
		assertEquals(2, state(instance));
		call("/activiti/processinstance/start/" + instance);
		assertEquals(1, state(instance));
		png("/activiti/processdef/instance_imgage/" + instance);
		png("/activiti/processdef/instance_img/" + instance);
		call("/activiti/processinstance/end/" + instance);
		assertEquals(0, state(instance));
		png("/activiti/processdef/instance_img/" + instance);
		call("/activiti/processinstance/delete/" + instance);
		assertEquals(-1, state(instance));
	}

	/** the status the monitor grid shows for the instance, -1 when not listed */
	private int state(String instance) throws Exception {
		JSONArray list = rows("/activiti/processinstance/grid", "limit", "1000");
		for (int i = 0; i < list.size(); i++) {
			if (instance.equals(list.getJSONObject(i).getString("id"))) {
				return list.getJSONObject(i).getIntValue("status");
			}
		}
		return -1;
	}
}
