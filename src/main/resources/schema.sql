create table if not exists periods (id varchar(40) primary key, date_from timestamp,
    date_to timestamp, is_open boolean, is_closed boolean);
create table if not exists account_formats (id varchar(40) primary key, mandatory_segments int);
create table if not exists format_segments (format_id varchar(40), pos int,
    description varchar(100), seg_length bigint);
create table if not exists account_types (id varchar(40) primary key, description varchar(200));

create table if not exists accounts (ledger char(1), id varchar(40), account_type varchar(40),
    balance_type varchar(1), format varchar(40), bank_account varchar(40), zba boolean,
    zba_debit_corr varchar(40), zba_credit_corr varchar(40), parent_account varchar(40),
    account_alias varchar(100), initial_debit double, initial_credit double,
    primary key (ledger, id));
create table if not exists journals (ledger char(1), id varchar(40), debit_view varchar(100),
    credit_view varchar(100), primary key (ledger, id));
create table if not exists masks (ledger char(1), id varchar(40), side char(1), pos int,
    mask varchar(100));
-- owner: the ledger followed by A for an account or J for a journal
create table if not exists names (owner varchar(2), id varchar(40), lang varchar(20),
    name varchar(200));

create table if not exists transactions (id bigint auto_increment primary key, journal varchar(40),
    debit_account varchar(40), credit_account varchar(40), amount double,
    transaction_date timestamp, document_no varchar(40), status varchar(1),
    description varchar(200), reconciled boolean, registered_by varchar(40));
create table if not exists bank_transactions (id bigint auto_increment primary key,
    journal varchar(40), account varchar(40), deposit double, withdraw double,
    transaction_date timestamp, document_no varchar(40), status varchar(1),
    description varchar(200), reconciled boolean, registered_by varchar(40));
