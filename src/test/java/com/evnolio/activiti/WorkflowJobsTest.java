/*
 * Runs the workflow pages through MockMvc, one test per job: flow models, deployed versions, forms
 * per deployment, approvers per node, starting instances, task handling and instance monitoring.
 * The helpers page and png check HTML text and PNG responses. The other helpers used here, such as
 * json, call, rows, find, unique, publish and task, are inherited together with db, mvc and the
 * engine services. Keys and categories come from unique(...).
 */
package com.evnolio.activiti;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evnolio.activiti.model.Actinst;
import com.evnolio.activiti.service.IActinstService;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.activiti.engine.task.Task;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/** The workflow jobs A1-A7, each as its pages call it. */
public class WorkflowJobsTest extends WorkflowTestBase {

	@Autowired
	private IActinstService actinstService;

	/**
	 * Requires status 200, decodes the body as UTF-8 and asserts that each text appears; a failure
	 * names the URL and the missing text.
	 */
	private void page(String url, String... texts) throws Exception {
		String html = mvc.perform(get(url)).andExpect(status().isOk()).andReturn().getResponse()
				.getContentAsString(StandardCharsets.UTF_8);
		for (String text : texts) {
			assertTrue(url + " shows " + text, html.contains(text));
		}
	}

	private void png(String url) throws Exception {
		byte[] bytes = mvc.perform(get(url)).andExpect(status().isOk()).andReturn().getResponse().getContentAsByteArray();
		// Checks only the first four bytes against the start of the PNG signature; a shorter body
		// is padded with zeros by copyOf and so fails.
		assertArrayEquals(new byte[] { (byte) 0x89, 'P', 'N', 'G' }, Arrays.copyOf(bytes, 4));
	}

	@Test
	public void a1FlowModels() throws Exception {
		page("/activiti/flowmodel/index", "/activiti/flowmodel/grid", "/activiti/flowmodel/category_tree", "/publish/");
		page("/activiti/flowmodel/add", "name=\"model_key\"", "/activiti/flowmodel/save");
		String key = unique("a1"), category = unique("cat");
		// The save returns the new model id in msg.
		String modelId = json("/activiti/flowmodel/save", "model_name", "报销", "model_key", key, "model_category",
				category).getString("msg");
		// A second model with the same key is refused with status -1.
		assertEquals(-1, json("/activiti/flowmodel/save", "model_name", "x", "model_key", key).getIntValue("status"));
		page("/activiti/flowmodel/modify/" + modelId, "value=\"" + key + "\"", "value=\"" + modelId + "\"");

		JSONObject row = rows("/activiti/flowmodel/grid", "key", key).getJSONObject(0);
		assertEquals(modelId, row.getString("id"));
		// Tenant and company come from the session user set by WebTestBase, "default" for both.
		assertEquals("default", row.getString("tenantId"));
		assertEquals("default", row.getString("companyInnerCode"));
		assertTrue(call("/activiti/flowmodel/category_tree").contains("\"text\":\"" + category + "\""));

		String deploymentId = publish(modelId, key, category, "assignee", "admin", "admin");
		// Publishing links the model to the deployment it created.
		assertEquals(deploymentId, repositoryService.getModel(modelId).getDeploymentId());
		assertTrue(call("/activiti/flowmodel/combox").contains("\"value\":\"" + deploymentId + "\""));

		// With delDeployment set, both the model and its deployment are gone afterwards.
		call("/activiti/flowmodel/delete/" + modelId, "delDeployment", "1");
		assertNull(repositoryService.getModel(modelId));
		assertEquals(0, repositoryService.createDeploymentQuery().deploymentId(deploymentId).count());
	}

	@Test
	public void a2DeployedVersions() throws Exception {
		String key = unique("a2");
		String modelId = createModel(key, "c");
		String first = publish(modelId, key, "c", "assignee", "admin", "admin");
		publish(modelId, key, "c", "assignee", "admin", "admin");
		String second = publish(modelId, key, "c", "assignee", "admin", "admin");
		// Three publishes of one model give three deployments listed under its key.
		assertEquals(3, rows("/activiti/processdef/deployment_grid", "key", key).size());
		// a page holds limit rows from start
		JSONArray page2 = json("/activiti/processdef/deployment_grid", "key", key, "start", "1", "limit", "1")
				.getJSONArray("data");
		assertEquals(1, page2.size());

		String procDefId = repositoryService.createProcessDefinitionQuery().deploymentId(second).singleResult().getId();
		// stop suspends the definition and start activates it again.
		call("/activiti/processdef/stop/" + procDefId);
		assertTrue(repositoryService.getProcessDefinition(procDefId).isSuspended());
		call("/activiti/processdef/start/" + procDefId);
		assertFalse(repositoryService.getProcessDefinition(procDefId).isSuspended());

		// A date without a time is stored as midnight; both values are read back from
		// evnolio_wf_procdef.
		call("/activiti/processdef/savedate", "deploymentId", second, "startTime", "2024-01-02", "endTime",
				"2099-12-31 23:59:59");
		assertEquals("2024-01-02 00:00:00 2099-12-31 23:59:59", db.queryForObject(
				"select to_char(start_time, 'YYYY-MM-DD HH24:MI:SS') || ' ' || to_char(end_time, 'YYYY-MM-DD HH24:MI:SS')"
						+ " from evnolio_wf_procdef where deployment_id = ?", String.class, second));
		png("/activiti/processdef/img/" + second);

		// Deleting the first deployment with cascade leaves two versions.
		call("/activiti/deployment/delete/" + first, "cascade", "1");
		assertEquals(2, rows("/activiti/processdef/deployment_grid", "key", key).size());
	}

	@Test
	public void a3FormsPerDeployment() throws Exception {
		String deploymentId = deploy(unique("a3"), "c", "assignee", "admin", "admin");
		page("/activiti/processdef/config_form/" + deploymentId, "/activiti/processdef/save_config_form",
				"/activiti/processdef/nodetemplate_grid");
		String formId = unique("form");
		// Node templates are given as JSON by nodeKey: start gets T1 and task1 gets T2.
		call("/activiti/processdef/save_config_form", "deploymentId", deploymentId, "formId", formId, "requestName",
				"请假单", "isDefault", "1", "nodeTemplateList",
				"[{\"nodeKey\":\"start\",\"templateId\":\"T1\"},{\"nodeKey\":\"task1\",\"templateId\":\"T2\"}]");
		JSONObject form = JSONObject.parseObject(json("/activiti/processdef/query_default_form/" + deploymentId)
				.getString("msg"));
		assertEquals(formId, form.getString("formId"));
		JSONArray nodes = rows("/activiti/processdef/nodetemplate_grid", "deploymentId", deploymentId, "formId", formId);
		// The grid lists every node of the definition, task2 included even with no template;
		// nodeTemplates sorts the rows, so their order does not matter.
		assertEquals("[start:T1, task1:T2, task2:null]", nodeTemplates(nodes));
		// The form id is also written to the deployment's row in evnolio_wf_procdef.
		assertEquals(formId, db.queryForObject("select form_id from evnolio_wf_procdef where deployment_id = ?",
				String.class, deploymentId));

		// saved again (the page sends the ProcessForm id): the node templates are replaced
		call("/activiti/processdef/save_config_form", "id", form.getString("id"), "deploymentId", deploymentId,
				"formId", formId, "isDefault", "1", "nodeTemplateList", "[{\"nodeKey\":\"task2\",\"templateId\":\"T3\"}]");
		nodes = rows("/activiti/processdef/nodetemplate_grid", "deploymentId", deploymentId, "formId", formId);
		assertEquals("[start:null, task1:null, task2:T3]", nodeTemplates(nodes));
	}

	private static String nodeTemplates(JSONArray nodes) {
		// Builds one "nodeId:templateId" string per row and sorts them; a missing templateId
		// prints as null.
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
		JSONObject task1 = find(rows("/activiti/processdef/nodeoperator_grid", "deploymentId", deploymentId), "nodeId",
				"task1");
		// The approvers entered for task1 come back as its target value.
		assertEquals("u1,u2", task1.getString("targetValue"));
		assertEquals(0, task1.getIntValue("targetType"));
		page("/activiti/nodeoperator/config?id=" + task1.getString("operatorId"), "value=\"u1,u2\"", "setOperator");

		// AUtil resolves the node's approvers in the BPMN expression: the first user is the assignee
		assertEquals("u1", task(startByBills(category, "u1")).getAssignee());

		// Deleting one operator clears task1; delete_all then clears the remaining nodes of the
		// deployment.
		call("/activiti/nodeoperator/delete", "id", task1.getString("operatorId"));
		assertNull(operators(deploymentId, "task1"));
		call("/activiti/nodeoperator/delete_all", "deploymentId", deploymentId);
		assertNull(operators(deploymentId, "task2"));
	}

	private String operators(String deploymentId, String node) throws Exception {
		// The node's targetValue in the operator grid, null once it is removed.
		return find(rows("/activiti/processdef/nodeoperator_grid", "deploymentId", deploymentId), "nodeId", node)
				.getString("targetValue");
	}

	@Test
	public void a5StartProcess() throws Exception {
		makeForm();
		json("/form/businessformtemplate/build", "id", tplId);
		String category = unique("a5");
		String deploymentId = deployWithApprovers(unique("a5"), category + "X", "admin", "admin");
		bindForm(deploymentId);
		page("/activiti/deployment/start/" + deploymentId, "/form/businessformtemplate/viewtemplate?id=" + tplId,
				"/activiti/deployment/start_submit/" + deploymentId);

		// the start form is posted: the instance starts and its form data is saved with the instance id
		assertEquals("task1", json("/activiti/deployment/start_submit/" + deploymentId, formFields("开会")).getString("msg"));
		// The id of the newest form data row, which is the new instance's id.
		String instance = lastDataId();
		assertEquals("admin", task(instance).getAssignee());
		assertEquals("待审批", db.queryForObject("select status from evnolio_form_businessform_data where data_id = ?",
				String.class, instance));
		assertEquals("开会", db.queryForObject("select title from " + main + " where flow_request_id = ?", String.class,
				instance));
		// its activity records: the start and task 1
		Actinst passed = new Actinst();
		passed.setProcInstId(instance);
		// Two activity records: the start event and task1.
		assertEquals(2, actinstService.listByEntity(passed).size());

		// by template: the deployment of its business form valid now
		assertEquals(1, json("/activiti/deployment/startandsubmit", formFields("出差")).getIntValue("status"));
		assertEquals(deploymentId, repositoryService.createProcessDefinitionQuery().processDefinitionId(
				task(lastDataId()).getProcessDefinitionId()).singleResult().getDeploymentId());
		// an instance deleted from the monitor and its room taken back (as autovacuum does): the next start's form
		// data is still linked to its own instance
		call("/activiti/processinstance/delete/" + instance);
		db.execute("vacuum act_hi_actinst");
		call("/activiti/deployment/start_submit/" + deploymentId, formFields("开会"));
		// The procdefid column of the newest data row holds that row's own data id.
		assertEquals(lastDataId(), db.queryForObject("select procdefid from evnolio_form_businessform_data where data_id = ?",
				String.class, lastDataId()));

		// by bill: the newest version of the category, no form data
		String billed = startByBills(category, "admin");
		// A start by bills stops at task1 with the assignee variable set to the signed-in user.
		assertEquals("task1", task(billed).getTaskDefinitionKey());
		assertEquals("admin", taskService.getVariable(task(billed).getId(), "assignee"));
		// it acts for the signed-in user, not for one the request names
		assertEquals("admin", taskService.getVariable(task(startByBills(category, "lisi")).getId(), "assignee"));
	}

	@Test
	public void a6Tasks() throws Exception {
		makeForm();
		json("/form/businessformtemplate/build", "id", tplId);
		String deploymentId = deployWithApprovers(unique("a6"), unique("a6"), "admin", "admin");
		bindForm(deploymentId);
		call("/activiti/deployment/start_submit/" + deploymentId, formFields("开会"));
		String instance = lastDataId();
		page("/activiti/task/undo_list", "/activiti/task/undo_grid");
		Task task1 = task(instance);
		// The to-do grid lists the new task with status 待审批 and not with 草稿.
		assertTrue(listed("/activiti/task/undo_grid", task1.getId(), "status", "待审批"));
		assertFalse(listed("/activiti/task/undo_grid", task1.getId(), "status", "草稿"));
		page("/activiti/task/undo/" + task1.getId(), "/activiti/task/submit/" + task1.getId(), "/activiti/task/reject",
				"viewtemplateanddata?id=" + tplId + "&formDataId=" + instance);
		assertTrue(call("/form/businessformtemplate/viewtemplateanddata", "id", tplId, "formDataId", instance)
				.contains("value=\"开会\""));

		// submitted with the task's form (it holds the data's ids): the form data is saved, the instance goes on
		String mainId = db.queryForObject("select id from " + main + " where flow_request_id = ?", String.class, instance);
		String[] filled = formFields("开会已批", "businessFormDataId", instance, main + "_id", mainId);
		// Submitting with the data ids updates the saved record, and the new title is read back.
		call("/activiti/task/submit/" + task1.getId(), filled);
		assertEquals("开会已批", db.queryForObject("select title from " + main + " where flow_request_id = ?",
				String.class, instance));
		assertEquals("task2", task(instance).getTaskDefinitionKey());
		// Reject moves the instance back from task2 to task1, the user task before it.
		call("/activiti/task/reject", formFields("开会已批", "businessFormDataId", instance, main + "_id", mainId, "taskId",
				task(instance).getId()));
		assertEquals("task1", task(instance).getTaskDefinitionKey());
		String again = task(instance).getId();
		call("/activiti/task/submit/" + again, filled);

		page("/activiti/task/done_list", "/activiti/task/done_grid", "/activiti/task/call_back/");
		assertTrue(listed("/activiti/task/done_grid", again));
		// The task2 task created by the last submit, which the recall then ends.
		String cancelled = task(instance).getId();
		call("/activiti/task/call_back/" + again);
		assertEquals("task1", task(instance).getTaskDefinitionKey());
		// After the recall the instance is back at task1, assigned to the user who did it.
		assertEquals("admin", task(instance).getAssignee());
		// the next task, cancelled by the recall, is not one its approver has done
		assertFalse(listed("/activiti/task/done_grid", cancelled));

		call("/activiti/task/submit/" + task(instance).getId(), filled);
		// The last task is completed through submitTask; afterwards the instance has no running
		// task and its history row has an end time.
		call("/activiti/task/submitTask", "taskId", task(instance).getId(), "form_data_1_complete", "1");
		assertNull(task(instance));
		assertEquals(1, (long) db.queryForObject("select count(*) from act_hi_procinst where proc_inst_id_ = ?"
				+ " and end_time_ is not null", Long.class, instance));
	}

	@Test
	public void a7Instances() throws Exception {
		String category = unique("a7");
		deployWithApprovers(unique("a7"), category + "X", "admin", "admin");
		String instance = startByBills(category, "admin");
		page("/activiti/processinstance/list", "/activiti/processinstance/grid", "instance_img");
		// Monitor states here: 1 running, 2 suspended, 0 ended, -1 no longer listed.
		assertEquals(1, state(instance));
		call("/activiti/processinstance/stop/" + instance);
		assertEquals(2, state(instance));
		call("/activiti/processinstance/start/" + instance);
		assertEquals(1, state(instance));
		// Both image URLs return a PNG while the instance runs, and instance_img still does after
		// it ends.
		png("/activiti/processdef/instance_imgage/" + instance);
		png("/activiti/processdef/instance_img/" + instance);
		call("/activiti/processinstance/end/" + instance);
		assertEquals(0, state(instance));
		png("/activiti/processdef/instance_img/" + instance);
		call("/activiti/processinstance/delete/" + instance);
		assertEquals(-1, state(instance));
		// a suspended instance can be ended too
		String suspended = startByBills(category, "admin");
		call("/activiti/processinstance/stop/" + suspended);
		call("/activiti/processinstance/end/" + suspended);
		assertEquals(0, state(suspended));
	}

	/** the status the monitor grid shows for the instance, -1 when not listed */
	private int state(String instance) throws Exception {
		// find gives null when no row has this id, which maps to -1.
		JSONObject row = find(rows("/activiti/processinstance/grid"), "id", instance);
		return row == null ? -1 : row.getIntValue("status");
	}
}
