-- 应用的表, 每次启动时执行(Activiti 的 ACT_* 表由其自建)。
-- 基础表单的数据表 FORM_DATA_n 在运行时创建(BaseFormDao.createTable)。

-- 表单: 数据模型
CREATE TABLE IF NOT EXISTS evnolio_form_base_form_type (
    id VARCHAR(64) PRIMARY KEY,
    type_name VARCHAR(200),
    show_order INTEGER,
    remark VARCHAR(500),
    tenant_id VARCHAR(64),
    company_inner_code VARCHAR(64)
);
CREATE TABLE IF NOT EXISTS evnolio_form_base_form (
    id VARCHAR(64) PRIMARY KEY,
    base_form_name VARCHAR(200),
    base_form_code VARCHAR(64),
    base_form_num INTEGER,
    status INTEGER,
    type_id VARCHAR(64),
    table_code VARCHAR(64),
    tenant_id VARCHAR(64),
    company_inner_code VARCHAR(64)
);
CREATE TABLE IF NOT EXISTS evnolio_form_field (
    id VARCHAR(64) PRIMARY KEY,
    field_name VARCHAR(200),
    field_code VARCHAR(64),
    data_length INTEGER,
    data_decimal INTEGER,
    view_type INTEGER,
    datasource_id VARCHAR(64),
    datasource_type INTEGER,
    base_form_id VARCHAR(64)
);
CREATE TABLE IF NOT EXISTS evnolio_form_metadata_type (
    id VARCHAR(64) PRIMARY KEY,
    type_name VARCHAR(200),
    show_order INTEGER,
    remark VARCHAR(500)
);
CREATE TABLE IF NOT EXISTS evnolio_form_metadata (
    id VARCHAR(64) PRIMARY KEY,
    metadata_name VARCHAR(200),
    metadata_code VARCHAR(100),
    show_order INTEGER,
    remark VARCHAR(500),
    type_id VARCHAR(64),
    tenant_id VARCHAR(64),
    company_inner_code VARCHAR(64),
    creator VARCHAR(100)
);
CREATE TABLE IF NOT EXISTS evnolio_form_metadata_value (
    id VARCHAR(64) PRIMARY KEY,
    metadata_id VARCHAR(64),
    value INTEGER,
    label_name VARCHAR(200),
    value_code VARCHAR(100),
    show_order INTEGER,
    remark VARCHAR(500)
);
CREATE TABLE IF NOT EXISTS evnolio_form_select_datasource (
    id VARCHAR(64) PRIMARY KEY,
    field_id VARCHAR(64),
    value INTEGER,
    label_name VARCHAR(200),
    show_order INTEGER
);
CREATE TABLE IF NOT EXISTS evnolio_form_datasource_model (
    id VARCHAR(64) PRIMARY KEY,
    name VARCHAR(200),
    remark VARCHAR(500)
);
CREATE TABLE IF NOT EXISTS evnolio_form_sql_datasource (
    id VARCHAR(64) PRIMARY KEY,
    model_id VARCHAR(64),
    source_code VARCHAR(100),
    source_name VARCHAR(200),
    source_type INTEGER,
    view_type INTEGER,
    sql_value TEXT,
    remark VARCHAR(500)
);
CREATE TABLE IF NOT EXISTS evnolio_form_ds_field_show_rule (
    id VARCHAR(64) PRIMARY KEY,
    template_field_id VARCHAR(64),
    value TEXT
);
CREATE TABLE IF NOT EXISTS evnolio_form_file (
    id VARCHAR(64) PRIMARY KEY,
    file_name VARCHAR(500),
    file_type VARCHAR(50),
    file_path VARCHAR(500),
    status INTEGER,
    attach_id VARCHAR(64),
    create_time TIMESTAMP DEFAULT now()
);

-- 表单: 业务部分
CREATE TABLE IF NOT EXISTS evnolio_form_business_form_type (
    id VARCHAR(64) PRIMARY KEY,
    type_name VARCHAR(200),
    show_order INTEGER,
    remark VARCHAR(500),
    tenant_id VARCHAR(64),
    company_inner_code VARCHAR(64),
    creator VARCHAR(100)
);
CREATE TABLE IF NOT EXISTS evnolio_form_business_form (
    id VARCHAR(64) PRIMARY KEY,
    business_form_name VARCHAR(200),
    type_id VARCHAR(64),
    business_form_code VARCHAR(100),
    status VARCHAR(20),
    tenant_id VARCHAR(64),
    company_inner_code VARCHAR(64)
);
CREATE TABLE IF NOT EXISTS evnolio_form_business_base (
    id VARCHAR(64) PRIMARY KEY,
    base_form_id VARCHAR(64),
    business_form_id VARCHAR(64),
    is_detail INTEGER
);
CREATE TABLE IF NOT EXISTS evnolio_form_business_form_template (
    id VARCHAR(64) PRIMARY KEY,
    template_name VARCHAR(200),
    business_form_id VARCHAR(64),
    html_code TEXT,
    tempate_path VARCHAR(255),
    html_element_path VARCHAR(255),
    template_code VARCHAR(100)
);
CREATE TABLE IF NOT EXISTS evnolio_form_business_base_template (
    id VARCHAR(64) PRIMARY KEY,
    business_base_id VARCHAR(64),
    business_base_template VARCHAR(255),
    max_value INTEGER,
    template_id VARCHAR(64),
    label_name VARCHAR(200),
    show_order INTEGER,
    can_add INTEGER,
    can_delete INTEGER,
    ext_config TEXT
);
CREATE TABLE IF NOT EXISTS evnolio_form_template_field (
    id VARCHAR(64) PRIMARY KEY,
    field_id VARCHAR(64),
    template_form_id VARCHAR(64),
    label_name VARCHAR(200),
    is_show INTEGER,
    is_edit INTEGER,
    is_require INTEGER,
    default_value VARCHAR(2000),
    valid_string VARCHAR(2000),
    error_tip VARCHAR(500),
    html_attr TEXT,
    ext_attr TEXT,
    show_order INTEGER,
    write_tip VARCHAR(500)
);
CREATE TABLE IF NOT EXISTS evnolio_form_businessform_data (
    id VARCHAR(64) PRIMARY KEY,
    data_id VARCHAR(64),
    procdefid VARCHAR(64),
    business_form_id VARCHAR(64),
    data_type INTEGER,
    data_name VARCHAR(500),
    data_ext TEXT,
    status VARCHAR(50),
    create_time TIMESTAMP DEFAULT now(),
    tenant_id VARCHAR(64),
    company_inner_code VARCHAR(64),
    creator VARCHAR(100)
);

-- 流程
CREATE TABLE IF NOT EXISTS evnolio_wf_node_operator (
    id VARCHAR(64) PRIMARY KEY,
    deployment_id VARCHAR(64),
    node_key VARCHAR(255),
    target_type INTEGER,
    target_text VARCHAR(2000),
    remark VARCHAR(500)
);
CREATE TABLE IF NOT EXISTS evnolio_wf_operator_val (
    id VARCHAR(64) PRIMARY KEY,
    operator_id VARCHAR(64),
    value_id VARCHAR(64)
);
CREATE TABLE IF NOT EXISTS evnolio_wf_node_template (
    id VARCHAR(64) PRIMARY KEY,
    deployment_id VARCHAR(64),
    form_id VARCHAR(64),
    node_key VARCHAR(255),
    template_id VARCHAR(64)
);
CREATE TABLE IF NOT EXISTS evnolio_wf_process_form (
    id VARCHAR(64) PRIMARY KEY,
    deployment_id VARCHAR(64),
    form_id VARCHAR(64),
    request_name VARCHAR(500),
    request_code VARCHAR(500),
    is_default INTEGER DEFAULT 0
);
-- 流程部署的业务表单和有效期(ProcDefModel)
CREATE TABLE IF NOT EXISTS evnolio_wf_procdef (
    id VARCHAR(64),
    deployment_id VARCHAR(64) PRIMARY KEY,
    form_id VARCHAR(64),
    start_time TIMESTAMP,
    end_time TIMESTAMP
);
-- 流程模型所属公司(租户记在 ACT_RE_MODEL)
CREATE TABLE IF NOT EXISTS evnolio_wf_model_ext (
    model_id VARCHAR(64) PRIMARY KEY,
    company_inner_code VARCHAR(64)
);

-- 动态列表
CREATE TABLE IF NOT EXISTS evnolio_vform_dynamic_list (
    id VARCHAR(64) PRIMARY KEY,
    name VARCHAR(255),
    raw_value INTEGER,
    col_value INTEGER,
    remark VARCHAR(500)
);
CREATE TABLE IF NOT EXISTS evnolio_vform_variable (
    id VARCHAR(64) PRIMARY KEY,
    list_id VARCHAR(64),
    var_name VARCHAR(255),
    var_code VARCHAR(255),
    var_value TEXT,
    var_type INTEGER,
    row_value INTEGER,
    col_value INTEGER,
    remark VARCHAR(500)
);
